/*
 * Holds one level of the config tree that ConfigLoader builds: the properties and sub-categories
 * found on one object. Lookups walk the lists in order and return the first match, or an empty
 * Optional when no key matches.
 */
package quariro.linear.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

/** A group of properties and sub-categories, stored as one JSON object under {@link #category}. */
public class BuiltCategory
{
    public final String category;

    @Nullable
    public final String categoryDesc;

    public final List<PropertyData> properties = new ArrayList<>();

    public final List<BuiltCategory> categories = new ArrayList<>();

    public BuiltCategory(String category, @Nullable String categoryDesc)
    {
        this.category = category;
        this.categoryDesc = categoryDesc;
    }

    public Optional<PropertyData> getProperty(String id)
    {
        // Matches on the field name, so a property is found by the same key it has in JSON.
        return properties.stream().filter(property -> property.getId().equals(id)).findFirst();
    }

    public Optional<BuiltCategory> getCategory(String id)
    {
        return categories.stream().filter(category -> category.category.equals(id)).findFirst();
    }
}
