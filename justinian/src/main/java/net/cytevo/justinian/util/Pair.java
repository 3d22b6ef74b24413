package net.cytevo.justinian.util;

/**
 * An x and z column coordinate.
 */
public class Pair {
	/**
	 * Boxed values, so coordinates must be compared with equals rather than ==.
	 */
	private Integer x;
	private Integer z;
	
	public Pair(Integer x, Integer z){
		this.x = x;
		this.z = z;
	}
	
	public Integer getX(){
		return x;
	}
	
	public Integer getZ(){
		return z;
	}
}
