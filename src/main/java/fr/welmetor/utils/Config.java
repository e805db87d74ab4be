/*
 * Holds the plugin's settings as public fields, each tagged with @ConfigOptions whose name is its
 * key, and passes the target file and a six-row boxed header to the Skyoconfig superclass. Field
 * initialisers are the default values, and there are no getters, so settings are read straight
 * from the fields. One boolean toggles giving an item on join; every other field is a message or
 * inventory label in '&' colour-code notation. Dotted keys group the settings into Messages, the
 * main menu, and one menu section per effect shape, with Band and Helix sharing one colour
 * section.
 */
package fr.welmetor.utils;

import java.io.File;
import java.util.Arrays;

public class Config extends Skyoconfig {

	/**
	 * The header rows are padded to the same width, with a '#' border and a trailing ' #'. A
	 * changed title line needs the same padding to keep the box aligned, and the rows are passed
	 * as one list in display order.
	 */
	public Config(File file) {
		super(file, Arrays.asList("############################################ #", "#" + "                                          # #",
				"#" + "         FunnyEffect Configuration        # #", "#" + "                  File                    # #",
				"#" + "                                          # #", "############################################ #"));
	}

	/**
	 * This is the only non-string setting, defaulting to true. Its key has spaces and no dotted
	 * prefix, so it sits at the top level rather than in a section.
	 */
	@ConfigOptions(name = "Give item on join")
	public boolean	itemonjoin	= true;

	/**
	 * In the Messages section, field names match the last key segment; most Inventory fields use
	 * shortened names instead.
	 */
	@ConfigOptions(name = "Messages.PermissionMessage")
	public String	PermissionMessage
									= "&cYou don't have the permission.";
	/**
	 * Ends with '&r' and a space, resetting colour and bold so that whatever is written after the
	 * prefix starts unstyled.
	 */
	@ConfigOptions(name = "Messages.Prefix")
	public String	Prefix	= "&3Funny&4Effect &5&l>> &r";
	/**
	 * Ends with ': ', leaving room for text placed after it, while EffectDisabled below is a
	 * complete sentence.
	 */
	@ConfigOptions(name = "Messages.EffectEnabled")
	public String	EffectEnabled
									= "&aYou activated : ";
	@ConfigOptions(name = "Messages.EffectDisabled")
	public String	EffectDisabled
									= "&6Your effect is now Disabled !";

	/**
	 * A direct child of Inventory, unlike the menu entries below, which nest one level deeper
	 * under a shape name.
	 */
	@ConfigOptions(name = "Inventory.FunnyChest")
	public String	Chest	= "&3Funny&4Chest &8- &7Right Click !";

	/**
	 * The main menu has a title and one label per effect shape. Each shape then gets its own
	 * section further down, except Band and Helix, which share one.
	 */
	@ConfigOptions(name = "Inventory.Main.Title")
	public String	MainTitle	= "&3Funny&4Chest &8- &5Main Menu";
	@ConfigOptions(name = "Inventory.Main.Atom")
	public String	MainAtom	= "&aAtom Effects";
	@ConfigOptions(name = "Inventory.Main.Line")
	public String	MainLine	= "&aLine Effects";
	@ConfigOptions(name = "Inventory.Main.Halo")
	public String	MainHalo	= "&aHalo Effects";
	@ConfigOptions(name = "Inventory.Main.Circle")
	public String	MainCircle	= "&aCircle Effects";
	@ConfigOptions(name = "Inventory.Main.Band")
	public String	MainBand	= "&aBand Effects";
	@ConfigOptions(name = "Inventory.Main.Spiral")
	public String	MainSpiral	= "&aSpiral Effects";
	@ConfigOptions(name = "Inventory.Main.Helix")
	public String	MainHelix	= "&aHelix Effects";
	/**
	 * Back and StopEffect are single keys directly under Inventory rather than one per shape
	 * section.
	 */
	@ConfigOptions(name = "Inventory.Back")
	public String	Back	= "&aBack to the main menu";
	/**
	 * The field is named Stop but its key is StopEffect. The annotation's name is the key, so
	 * renaming the field leaves the key unchanged.
	 */
	@ConfigOptions(name = "Inventory.StopEffect")
	public String	Stop	= "&4Disable your effect";
	/**
	 * These keys contain spaces. The pair holds the yes and no forms of the same lore line,
	 * differing only in '&a' versus '&c' and the final word.
	 */
	@ConfigOptions(name = "Inventory.Permission Ok Lore")
	public String	PermOk	= "&7Permission: &a&lYES";
	@ConfigOptions(name = "Inventory.Not Permission Lore")
	public String	PermNo	= "&7Permission: &c&lNO";

	/**
	 * The Halo menu has a title and effect labels. Circle, Line and Spiral repeat these labels
	 * with identical defaults, but every key is separate, so editing one menu's label leaves the
	 * others unchanged.
	 */
	@ConfigOptions(name = "Inventory.Halo.Title")
	public String	HaloTitle	= "&8Halo Effect Menu";
	@ConfigOptions(name = "Inventory.Halo.Heart")
	public String	HaloHeart	= "&4Heart Effect";
	@ConfigOptions(name = "Inventory.Halo.Note")
	public String	HaloNote	= "&aNote Effect";
	@ConfigOptions(name = "Inventory.Halo.Fire")
	public String	HaloFire	= "&6Fire Effect";
	@ConfigOptions(name = "Inventory.Halo.Water")
	public String	HaloWater	= "&9Dripping Water Effect";
	@ConfigOptions(name = "Inventory.Halo.Lava")
	public String	HaloLava	= "&6Dripping Lava Effect";
	@ConfigOptions(name = "Inventory.Halo.Spark")
	public String	HaloSpark	= "&fSpark Effect";
	@ConfigOptions(name = "Inventory.Halo.Witch")
	public String	HaloWitch	= "&5Witch Effect";
	@ConfigOptions(name = "Inventory.Halo.HappyVillager")
	public String	HaloHappy	= "&aHappy Villager Effect";
	/**
	 * MagicCrit and Crit are distinct keys with distinct labels, so they are two separate entries.
	 */
	@ConfigOptions(name = "Inventory.Halo.MagicCrit")
	public String	HaloMagicCrit
										= "&3Magic Critical Hits Effect";
	@ConfigOptions(name = "Inventory.Halo.Snow")
	public String	HaloSnow	= "&fSnow Effect";
	@ConfigOptions(name = "Inventory.Halo.Enchantment")
	public String	HaloEnchant	= "&7Enchant Effect";
	@ConfigOptions(name = "Inventory.Halo.AngryVillager")
	public String	HaloAngry	= "&6Angry Villager Effect";
	/**
	 * A Potion key exists under Halo, Line and Spiral; Circle and Atom have none.
	 */
	@ConfigOptions(name = "Inventory.Halo.Potion")
	public String	HaloPotion	= "&bPotion Effect";
	@ConfigOptions(name = "Inventory.Halo.Star")
	public String	HaloStar	= "&fStar Effect";
	@ConfigOptions(name = "Inventory.Halo.Smoke")
	public String	HaloSmoke	= "&8Smoke Effect";
	@ConfigOptions(name = "Inventory.Halo.Crit")
	public String	HaloCrit	= "&eCritical Hits Effect";
	@ConfigOptions(name = "Inventory.Halo.Rainbow")
	public String	HaloRainbow	= "&dRainbow Effect";
	@ConfigOptions(name = "Inventory.Halo.Blood")
	public String	HaloBlood	= "&4Blood Effect";
	@ConfigOptions(name = "Inventory.Halo.Cloud")
	public String	HaloCloud	= "&fCloud Effect";
	@ConfigOptions(name = "Inventory.Halo.Ender")
	public String	HaloEnder	= "&5Ender Effect";

	/**
	 * Circle repeats the Halo list without Potion, so Star follows AngryVillager directly.
	 */
	@ConfigOptions(name = "Inventory.Circle.Title")
	public String	CircleTitle
									= "&8Circle Effect Menu";
	@ConfigOptions(name = "Inventory.Circle.Heart")
	public String	CircleHeart	= "&4Heart Effect";
	@ConfigOptions(name = "Inventory.Circle.Note")
	public String	CircleNote	= "&aNote Effect";
	@ConfigOptions(name = "Inventory.Circle.Fire")
	public String	CircleFire	= "&6Fire Effect";
	@ConfigOptions(name = "Inventory.Circle.Water")
	public String	CircleWater	= "&9Dripping Water Effect";
	@ConfigOptions(name = "Inventory.Circle.Lava")
	public String	CircleLava	= "&6Dripping Lava Effect";
	@ConfigOptions(name = "Inventory.Circle.Spark")
	public String	CircleSpark	= "&fSpark Effect";
	@ConfigOptions(name = "Inventory.Circle.Witch")
	public String	CircleWitch	= "&5Witch Effect";
	@ConfigOptions(name = "Inventory.Circle.HappyVillager")
	public String	CircleHappy	= "&aHappy Villager Effect";
	@ConfigOptions(name = "Inventory.Circle.MagicCrit")
	public String	CircleMagicCrit
										= "&3Magic Critical Hits Effect";
	@ConfigOptions(name = "Inventory.Circle.Snow")
	public String	CircleSnow	= "&fSnow Effect";
	@ConfigOptions(name = "Inventory.Circle.Enchantment")
	public String	CircleEnchant	= "&7Enchant Effect";
	@ConfigOptions(name = "Inventory.Circle.AngryVillager")
	public String	CircleAngry	= "&6Angry Villager Effect";
	@ConfigOptions(name = "Inventory.Circle.Star")
	public String	CircleStar	= "&fStar Effect";
	@ConfigOptions(name = "Inventory.Circle.Smoke")
	public String	CircleSmoke	= "&8Smoke Effect";
	@ConfigOptions(name = "Inventory.Circle.Crit")
	public String	CircleCrit	= "&eCritical Hits Effect";
	@ConfigOptions(name = "Inventory.Circle.Rainbow")
	public String	CircleRainbow	= "&dRainbow Effect";
	@ConfigOptions(name = "Inventory.Circle.Blood")
	public String	CircleBlood	= "&4Blood Effect";
	@ConfigOptions(name = "Inventory.Circle.Cloud")
	public String	CircleCloud	= "&fCloud Effect";
	@ConfigOptions(name = "Inventory.Circle.Ender")
	public String	CircleEnder	= "&5Ender Effect";

	/**
	 * Line carries the same keys as Halo, in the same order.
	 */
	@ConfigOptions(name = "Inventory.Line.Title")
	public String	LineTitle	= "&8Line Effect Menu";
	@ConfigOptions(name = "Inventory.Line.Heart")
	public String	LineHeart	= "&4Heart Effect";
	@ConfigOptions(name = "Inventory.Line.Note")
	public String	LineNote	= "&aNote Effect";
	@ConfigOptions(name = "Inventory.Line.Fire")
	public String	LineFire	= "&6Fire Effect";
	@ConfigOptions(name = "Inventory.Line.Water")
	public String	LineWater	= "&9Dripping Water Effect";
	@ConfigOptions(name = "Inventory.Line.Lava")
	public String	LineLava	= "&6Dripping Lava Effect";
	@ConfigOptions(name = "Inventory.Line.Spark")
	public String	LineSpark	= "&fSpark Effect";
	@ConfigOptions(name = "Inventory.Line.Witch")
	public String	LineWitch	= "&5Witch Effect";
	@ConfigOptions(name = "Inventory.Line.HappyVillager")
	public String	LineHappy	= "&aHappy Villager Effect";
	@ConfigOptions(name = "Inventory.Line.MagicCrit")
	public String	LineMagicCrit
									= "&3Magic Critical Hits Effect";
	@ConfigOptions(name = "Inventory.Line.Snow")
	public String	LineSnow	= "&fSnow Effect";
	@ConfigOptions(name = "Inventory.Line.Enchantment")
	public String	LineEnchant	= "&7Enchant Effect";
	@ConfigOptions(name = "Inventory.Line.AngryVillager")
	public String	LineAngry	= "&6Angry Villager Effect";
	@ConfigOptions(name = "Inventory.Line.Potion")
	public String	LinePotion	= "&bPotion Effect";
	@ConfigOptions(name = "Inventory.Line.Star")
	public String	LineStar	= "&fStar Effect";
	@ConfigOptions(name = "Inventory.Line.Smoke")
	public String	LineSmoke	= "&8Smoke Effect";
	@ConfigOptions(name = "Inventory.Line.Crit")
	public String	LineCrit	= "&eCritical Hits Effect";
	@ConfigOptions(name = "Inventory.Line.Rainbow")
	public String	LineRainbow	= "&dRainbow Effect";
	@ConfigOptions(name = "Inventory.Line.Blood")
	public String	LineBlood	= "&4Blood Effect";
	@ConfigOptions(name = "Inventory.Line.Cloud")
	public String	LineCloud	= "&fCloud Effect";
	@ConfigOptions(name = "Inventory.Line.Ender")
	public String	LineEnder	= "&5Ender Effect";

	/**
	 * Atom is the shortest shape section, with ten effects after its title. It has no Heart, Note,
	 * Spark, Witch, Snow, AngryVillager, Potion, Star, Cloud or Ender key.
	 */
	@ConfigOptions(name = "Inventory.Atom.Title")
	public String	AtomTitle	= "&8Atom Effect Menu";
	@ConfigOptions(name = "Inventory.Atom.Fire")
	public String	AtomFire	= "&6Fire Effect";
	@ConfigOptions(name = "Inventory.Atom.Water")
	public String	AtomWater	= "&9Dripping Water Effect";
	@ConfigOptions(name = "Inventory.Atom.Lava")
	public String	AtomLava	= "&6Dripping Lava Effect";
	@ConfigOptions(name = "Inventory.Atom.HappyVillager")
	public String	AtomHappy	= "&aHappy Villager Effect";
	@ConfigOptions(name = "Inventory.Atom.MagicCrit")
	public String	AtomMagicCrit
									= "&3Magic Critical Hits Effect";
	@ConfigOptions(name = "Inventory.Atom.Enchantment")
	public String	AtomEnchant	= "&7Enchant Effect";
	@ConfigOptions(name = "Inventory.Atom.Smoke")
	public String	AtomSmoke	= "&8Smoke Effect";
	@ConfigOptions(name = "Inventory.Atom.Crit")
	public String	AtomCrit	= "&eCritical Hits Effect";
	@ConfigOptions(name = "Inventory.Atom.Rainbow")
	public String	AtomRainbow	= "&dRainbow Effect";
	@ConfigOptions(name = "Inventory.Atom.Blood")
	public String	AtomBlood	= "&4Blood Effect";

	/**
	 * The section name contains a slash and spaces. It holds both the Band and the Helix inventory
	 * titles, followed by a single list of colour labels whose fields carry only the Band prefix.
	 */
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Band Inventory Title")
	public String	BandTitle	= "&8Band Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Helix Inventory Title")
	public String	HelixTitle	= "&8Helix Effect";
	/**
	 * There are fifteen colour keys (White through Red) plus Rainbow and Nyan, seventeen labels in
	 * all. The keys 'Light Blue' and 'Light Gray' map to the fields BandLBlue and BandLGray.
	 */
	@ConfigOptions(name = "Inventory.Band/Helix Colors.White")
	public String	BandWhite	= "&fWhite Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Orange")
	public String	BandOrange	= "&6Orange Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Magenta")
	public String	BandMagenta	= "&5Magenta Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Light Blue")
	public String	BandLBlue	= "&bLight Blue Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Yellow")
	public String	BandYellow	= "&eYellow Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Lime")
	public String	BandLime	= "&aLime Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Pink")
	public String	BandPink	= "&dPink Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Gray")
	public String	BandGray	= "&8Gray Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Light Gray")
	public String	BandLGray	= "&7Light Gray Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Cyan")
	public String	BandCyan	= "&3Cyan Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Purple")
	public String	BandPurple	= "&5Purple Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Blue")
	public String	BandBlue	= "&1Blue Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Brown")
	public String	BandBrown	= "&cBrown Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Green")
	public String	BandGreen	= "&2Green Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Red")
	public String	BandRed	= "&4Red Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Rainbow")
	public String	BandRainbow	= "&dRainbow Effect";
	@ConfigOptions(name = "Inventory.Band/Helix Colors.Nyan")
	public String	BandNyan	= "&9Nyan Effect";

	/**
	 * Spiral has the same keys as Halo and Line, Potion included.
	 */
	@ConfigOptions(name = "Inventory.Spiral.Title")
	public String	SpiralTitle
									= "&8Spiral Effect Menu";
	@ConfigOptions(name = "Inventory.Spiral.Heart")
	public String	SpiralHeart	= "&4Heart Effect";
	@ConfigOptions(name = "Inventory.Spiral.Note")
	public String	SpiralNote	= "&aNote Effect";
	@ConfigOptions(name = "Inventory.Spiral.Fire")
	public String	SpiralFire	= "&6Fire Effect";
	@ConfigOptions(name = "Inventory.Spiral.Water")
	public String	SpiralWater	= "&9Dripping Water Effect";
	@ConfigOptions(name = "Inventory.Spiral.Lava")
	public String	SpiralLava	= "&6Dripping Lava Effect";
	@ConfigOptions(name = "Inventory.Spiral.Spark")
	public String	SpiralSpark	= "&fSpark Effect";
	@ConfigOptions(name = "Inventory.Spiral.Witch")
	public String	SpiralWitch	= "&5Witch Effect";
	@ConfigOptions(name = "Inventory.Spiral.HappyVillager")
	public String	SpiralHappy	= "&aHappy Villager Effect";
	@ConfigOptions(name = "Inventory.Spiral.MagicCrit")
	public String	SpiralMagicCrit
									= "&3Magic Critical Hits Effect";
	@ConfigOptions(name = "Inventory.Spiral.Snow")
	public String	SpiralSnow	= "&fSnow Effect";
	@ConfigOptions(name = "Inventory.Spiral.Enchantment")
	public String	SpiralEnchant	= "&7Enchant Effect";
	@ConfigOptions(name = "Inventory.Spiral.AngryVillager")
	public String	SpiralAngry	= "&6Angry Villager Effect";
	@ConfigOptions(name = "Inventory.Spiral.Potion")
	public String	SpiralPotion	= "&bPotion Effect";
	@ConfigOptions(name = "Inventory.Spiral.Star")
	public String	SpiralStar	= "&fStar Effect";
	@ConfigOptions(name = "Inventory.Spiral.Smoke")
	public String	SpiralSmoke	= "&8Smoke Effect";
	@ConfigOptions(name = "Inventory.Spiral.Crit")
	public String	SpiralCrit	= "&eCritical Hits Effect";
	@ConfigOptions(name = "Inventory.Spiral.Rainbow")
	public String	SpiralRainbow	= "&dRainbow Effect";
	@ConfigOptions(name = "Inventory.Spiral.Blood")
	public String	SpiralBlood	= "&4Blood Effect";
	@ConfigOptions(name = "Inventory.Spiral.Cloud")
	public String	SpiralCloud	= "&fCloud Effect";
	/**
	 * Ender closes every shape section except Atom, which ends at Blood.
	 */
	@ConfigOptions(name = "Inventory.Spiral.Ender")
	public String	SpiralEnder	= "&5Ender Effect";

}
