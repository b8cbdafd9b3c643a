package gg.normetro.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.LoadoutSelection;

@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config
{
	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Health at or below which food is eaten")
	default int eatAt()
	{
		return 50;
	}

	@ConfigItem(keyName = "boostPercentage", name = "Boost percentage", description = "Boost kept up by potions")
	default int boostPercentage()
	{
		return 10;
	}

	@ConfigItem(keyName = "lootThreshold", name = "Loot threshold", description = "Least value of a ground item worth taking")
	default int lootThreshold()
	{
		return 5000;
	}

	@ConfigItem(keyName = "fightLoadout", name = "Fight loadout", description = "Equipment worn to fight")
	default LoadoutSelection fightLoadout()
	{
		return new LoadoutSelection();
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Items withdrawn at the bank")
	default LoadoutSelection bankLoadout()
	{
		return new LoadoutSelection();
	}

	@ConfigItem(keyName = "dwhLoadout", name = "DWH loadout", description = "Equipment for the dragon warhammer spec")
	default LoadoutSelection dwhLoadout()
	{
		return new LoadoutSelection();
	}

	@ConfigItem(keyName = "arcLightLoadout", name = "Arclight loadout", description = "Equipment for the Arclight spec")
	default LoadoutSelection arcLightLoadout()
	{
		return new LoadoutSelection();
	}

	@ConfigItem(keyName = "bgsLoadout", name = "BGS loadout", description = "Equipment for the bandos godsword spec")
	default LoadoutSelection bgsLoadout()
	{
		return new LoadoutSelection();
	}
}
