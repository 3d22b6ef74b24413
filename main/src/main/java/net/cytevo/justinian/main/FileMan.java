package net.cytevo.justinian.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the bundled Config.yml in place when it is missing, and hands out the message templates that
 * Core reads into conLoad.
 */
public class FileMan {
	
	public void load(File con){
		// A missing file is filled by copying the bundled resource with the same file name.
		if(!con.exists()){
			con.getParentFile().mkdirs();
			try{
				OutputStream out = new FileOutputStream(con);
				// The resource is found by the bare file name, so Config.yml must sit at the root
				// of the jar.
				InputStream in = Core.plugin.getResource(con.getName());
				
				byte[] buf = new byte[1024];
				int len;
				
				// Copies in chunks of up to 1024 bytes until read reports the end of the resource.
				while((len = in.read(buf)) > 0 ){
					out.write(buf, 0, len);
				}
				
				out.close();
				in.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	public String getplMsg(){
		return Core.conLoad.getString("player-kill");
	}
	
	public String getnoEnch(){
		return Core.conLoad.getString("no-enchantments");
	}
	
	public String getmobMsg(){
		return Core.conLoad.getString("mob-kill");
	}
	
	public String getperMsg(){
		return Core.conLoad.getString("other-death");
	}
}
