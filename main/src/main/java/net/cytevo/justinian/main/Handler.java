/*
 * Rewrites player death messages from templates returned by Core.fileManager, using three
 * listeners whose conditions do not overlap. onDeath handles deaths with a player killer,
 * onMobDeath handles deaths with no killer whose last damage came from an entity, and suicide
 * handles deaths with no killer whose last damage came from anything else. Each listener fills
 * %-placeholders with chained String.replace calls, translates '&' color codes and sets the
 * event's death message. When no case matches, the listener returns early and the server's own
 * message stays. Because the two EntityDeathEvent listeners exclude each other, their call order
 * does not matter.
 */
package net.cytevo.justinian.main;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class Handler implements Listener {
	
	/**
	 * Fills %vic% with the victim and %kill% with the killer, then %item%, %heart% and %ench% from
	 * the killer's held item and health.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e)
	{
		if(e.getEntity().getKiller() != null && e.getEntity().getKiller() instanceof Player)
		{
			Player killer = e.getEntity().getKiller();
			ItemStack item = killer.getItemInHand();
			Player pl = e.getEntity().getPlayer();
			// The killer's health goes into %heart% by string concatenation, so a health of 14.5
			// shows as "14.5" and 7 shows as "7.0".
			Double hearts = killer.getHealth();
			Map<Enchantment, Integer> ench = item.getEnchantments();
			String out = Core.fileManager.getplMsg();
			// The victim is replaced before the killer, so a victim display name that itself
			// contains "%kill%" is also replaced by the killer's name.
			String a = out.replace("%vic%", pl.getDisplayName());
			String b = a.replace("%kill%", killer.getDisplayName());
			String c = "";
			
			// An empty hand reports AIR and is shown as "hand"; otherwise a custom display name
			// wins over the material name.
			if(item.getType().equals(Material.AIR))
			{
				c = b.replace("%item%", "hand");
			}else if(!(item.getItemMeta().getDisplayName() == null))
			{
				c = b.replace("%item%", item.getItemMeta().getDisplayName());
			}else
			{
				// Turns the enum name into words, e.g. DIAMOND_SWORD becomes "diamond sword".
				c = b.replace("%item%", item.getType().name().replace('_', ' ').toLowerCase());
			}
			
			
			String d = c.replace("%heart%", hearts+"");
			String f = "";
			
			if(!ench.isEmpty())
			{
				// Collects each enchantment's API name, in the order of the map's key set.
				ArrayList<String> enchants = new ArrayList<String>();
				for(Enchantment en : ench.keySet())
				{
					enchants.add(en.getName());
				}
				// The list prints as "[DAMAGE_ALL, FIRE_ASPECT]"; stripping the brackets and
				// lowercasing gives "damage_all, fire_aspect", with the underscores kept.
				String enchantments = enchants.toString();
				f = d.replace("%ench%", enchantments.replace("[", "").replace("]", "").toLowerCase());
				
			}else
			{
				// With no enchantments, %ench% takes the fallback text from the file manager.
				String noEnch = Core.fileManager.getnoEnch();
				f = d.replace("%ench%", noEnch);
				
				
			}
			
			// Color codes are translated after all substitution, so '&' codes inside player or
			// item names also become colors, e.g. "&cBob" turns into a red "Bob".
			String finalOut = ChatColor.translateAlternateColorCodes('&', f);
			e.setDeathMessage(finalOut);
			
		}
	}
	/**
	 * Handles killer-less player deaths whose last damage came from a non-player entity, filling
	 * %mob% and %health% from the attacker and then %vic%.
	 */
	@EventHandler
	public void onMobDeath(EntityDeathEvent e)
	{
		if(e.getEntity() instanceof Player && e.getEntity().getKiller() == null)
		{
			Player pl = (Player) e.getEntity();
			EntityDamageEvent lastDamage = pl.getLastDamageCause();
			
			// instanceof is false for null, so a death with no recorded damage also returns here.
			if(!(lastDamage instanceof EntityDamageByEntityEvent))
			{
				return;
			}
			EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) lastDamage;
			Entity ent  = damageEvent.getDamager();
			
			// The mob-death template; a holds it after %mob% is filled, and b holds it after
			// %health% is filled.
			String out = Core.fileManager.getmobMsg();
			String a = "";
			String b = null;
			
			// A Player damager with no killer set gets no new message.
			if(!(ent instanceof Player))
			{




				// For projectile damage the damager is the projectile, so the attacker is taken
				// from its shooter. Only Blaze, Skeleton and Ghast shooters are named here. The
				// type checks below test the projectile itself, which is none of those mob types,
				// so b set here is kept.
				if(lastDamage.getCause().equals(DamageCause.PROJECTILE))
				{
					Projectile proj = (Projectile) ent;
					if(proj.getShooter() instanceof LivingEntity )
					{
						LivingEntity entity = (LivingEntity) proj.getShooter();
						
						if(entity instanceof Blaze)
						{
							Blaze zomb = (Blaze) entity;
							double hp = zomb.getHealth();
							if(!(zomb.getCustomName() == null))
							{
								a = out.replace("%mob%", zomb.getCustomName());
							}else
							{
								a = out.replace("%mob%", zomb.getName());
							}
							// %health% shows the attacker's remaining health as a double, e.g.
							// "12.0".
							b = a.replace("%health%", hp+"");
						}
						if(entity instanceof Skeleton)
						{
							Skeleton zomb = (Skeleton) entity;
							double hp = zomb.getHealth();
							if(!(zomb.getCustomName() == null))
							{
								a = out.replace("%mob%", zomb.getCustomName());
							}else
							{
								a = out.replace("%mob%", zomb.getName());
							}
							b = a.replace("%health%", hp+"");
						}
						if(entity instanceof Ghast)
						{
							Ghast zomb = (Ghast) entity;
							double hp = zomb.getHealth();
							if(!(zomb.getCustomName() == null))
							{
								a = out.replace("%mob%", zomb.getCustomName());
							}else
							{
								a = out.replace("%mob%", zomb.getName());
							}
							b = a.replace("%health%", hp+"");
						}
					}
				}

				// These checks are separate ifs, not else-ifs, so a later match overwrites an
				// earlier one. MagmaCube is a subtype of Slime and passes both checks, with the
				// same result. A damager that matches none of the types leaves b null, and the
				// death message unchanged. This includes a projectile fired by any other shooter.
				if(ent instanceof Zombie)
				{
					// Each type block prefers the mob's custom name, falls back to getName(), then
					// inserts the mob's current health.
					Zombie zomb = (Zombie) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Skeleton)
				{
					Skeleton zomb = (Skeleton) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Creeper)
				{
					Creeper zomb = (Creeper) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Silverfish)
				{
					Silverfish zomb = (Silverfish) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Enderman)
				{
					Enderman zomb = (Enderman) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Blaze)
				{
					Blaze zomb = (Blaze) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Spider)
				{
					Spider zomb = (Spider) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof EnderDragon)
				{
					EnderDragon zomb = (EnderDragon) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Ghast)
				{
					Ghast zomb = (Ghast) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof IronGolem)
				{
					IronGolem zomb = (IronGolem) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof MagmaCube)
				{
					MagmaCube zomb = (MagmaCube) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Slime)
				{
					Slime zomb = (Slime) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Witch)
				{
					Witch zomb = (Witch) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Wither)
				{
					Wither zomb = (Wither) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}
				if(ent instanceof Wolf)
				{
					Wolf zomb = (Wolf) ent;
					double hp = zomb.getHealth();
					if(!(zomb.getCustomName() == null))
					{
						a = out.replace("%mob%", zomb.getCustomName());
					}else
					{
						a = out.replace("%mob%", zomb.getName());
					}
					b = a.replace("%health%", hp+"");
				}



				if(b == null)
				{
					return;
				}
				// %vic% is replaced last, so a mob custom name containing "%vic%" is also replaced
				// with the victim's name.
				String c = b.replace("%vic%", pl.getDisplayName());

				// As in onDeath, '&' codes inside names are translated along with the template's
				// own codes.
				String finalOut = ChatColor.translateAlternateColorCodes('&', c);
				// a dying player fires a PlayerDeathEvent, which also reaches EntityDeathEvent listeners
				((PlayerDeathEvent) e).setDeathMessage(finalOut);
			}




		}
	}




	/**
	 * Handles killer-less player deaths from causes other than entity damage, mapping the cause to
	 * a fixed phrase for %reason% and then filling %vic%.
	 */
	@EventHandler
	public void suicide(EntityDeathEvent e)
	{
		if(e.getEntity() instanceof Player && e.getEntity().getKiller() == null)
		{
			Player pl = (Player) e.getEntity();
			EntityDamageEvent lastDamage = pl.getLastDamageCause();
			// A null cause or entity damage returns here and leaves entity deaths to onMobDeath,
			// so the two EntityDeathEvent listeners never both set a message.
			if(lastDamage == null || lastDamage instanceof EntityDamageByEntityEvent)
			{
				return;
			}else
			{
				// The template for non-entity deaths; the cause phrase appears only where it
				// contains %reason%.
				String out = Core.fileManager.getperMsg();
				String a = null;
				DamageCause cause = lastDamage.getCause();

				// Causes with no branch below, such as CONTACT, leave a null, and the death
				// message unchanged.
				if(cause == DamageCause.BLOCK_EXPLOSION){
					a = out.replace("%reason%", "was blown up");
				}
				if(cause == DamageCause.DROWNING){
					a = out.replace("%reason%", "drowned");  
				}
				if(cause == DamageCause.FALL){
					a = out.replace("%reason%", "fell"); 
				}
				if(cause == DamageCause.CUSTOM){
					a = out.replace("%reason%","died");    
				}
				if(cause == DamageCause.FALLING_BLOCK){
					a = out.replace("%reason%","was crushed by a block"); 
				}
				if(cause == DamageCause.FIRE){
					// FIRE and FIRE_TICK produce the same phrase.
					a = out.replace("%reason%","burned");    
				}
				if(cause == DamageCause.FIRE_TICK){
					a = out.replace("%reason%","burned");      
				}
				if(cause == DamageCause.LAVA){
					a = out.replace("%reason%","went for a swim in lava");  
				}
				if(cause == DamageCause.LIGHTNING){
					a = out.replace("%reason%","was struck by lightning");     
				}
				if(cause == DamageCause.MAGIC){
					a = out.replace("%reason%","was murdered"); 
				}
				if(cause == DamageCause.MELTING){
					a = out.replace("%reason%","melted");	
				}
				if(cause == DamageCause.POISON){
					a = out.replace("%reason%","was poisoned to death");	
				}
				if(cause == DamageCause.STARVATION){
					a = out.replace("%reason%","starved");	
				}
				if(cause == DamageCause.SUFFOCATION){
					a = out.replace("%reason%","suffocated");	
				}	
				if(cause == DamageCause.SUICIDE){
					a = out.replace("%reason%","committed suicide");	
				}
				if(cause == DamageCause.THORNS){
					a = out.replace("%reason%","touched a few thorns");	
				}
				if(cause == DamageCause.VOID){
					a = out.replace("%reason%","jumped into the void");	
				}

				if(a == null){
					return;
				}
				// %vic% is filled after %reason%, e.g. the template "%vic% %reason%" with a
				// drowning death of Bob gives "Bob drowned".
				String b = a.replace("%vic%", pl.getDisplayName());
				String finalOut = ChatColor.translateAlternateColorCodes('&', b);
				((PlayerDeathEvent) e).setDeathMessage(finalOut);
			}

			
		}
	}
}
