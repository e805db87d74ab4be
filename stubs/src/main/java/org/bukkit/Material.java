// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
// Only the materials the plug-in names; OnClickInventory maps them to Bukkit 1.8's own numbering.
package org.bukkit;

public enum Material {
	AIR, ARROW, BARRIER, BLAZE_POWDER, CAKE, DIAMOND_SWORD, DOUBLE_PLANT, ENCHANTMENT_TABLE, ENDER_CHEST,
	EYE_OF_ENDER, FLINT_AND_STEEL, INK_SACK, IRON_SWORD, LAVA_BUCKET, NETHER_STAR, RECORD_10, REDSTONE, SEEDS,
	SLIME_BALL, SNOW_BALL, STAINED_GLASS_PANE, SUGAR, SULPHUR, WATER_BUCKET, WEB, WOOL
}
