/*
 * Stand-in for the hybris platform: the model service. Saved items are kept in memory for the life
 * of the tenant; a first save gives an item its pk and, when it has none, its creation time.
 */
package de.hybris.platform.servicelayer.model;

import de.hybris.platform.core.model.ItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ModelService
{
	private final List<ItemModel> savedItems = new ArrayList<>();

	public void save(final Object model)
	{
		final ItemModel item = (ItemModel) model;
		// Saving an item again does nothing here; hybris writes its changes.
		if (item.getPk() == null)
		{
			item.setProperty(ItemModel.PK, Long.valueOf(savedItems.size() + 1L));
			if (item.getCreationtime() == null)
			{
				item.setCreationtime(new Date());
			}
			savedItems.add(item);
		}
	}

	public List<ItemModel> getSavedItems()
	{
		return Collections.unmodifiableList(savedItems);
	}
}
