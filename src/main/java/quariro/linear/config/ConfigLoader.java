package quariro.linear.config;

import java.lang.reflect.Field;

import quariro.linear.Constants;
import quariro.linear.platform.Services;

/** Turns an annotated config object into a {@link BuiltConfig} and registers it with the platform. */
public class ConfigLoader
{
    /** The config's class must carry {@link Config}. */
    public static void registerConfig(Object config)
    {
        BuiltConfig built = new BuiltConfig(config.getClass().getAnnotation(Config.class).fileName());
        try
        {
            read(built, config);
        }
        catch (IllegalAccessException e)
        {
            Constants.LOG.error("Could not read config {}", built.fileName, e);
            return;
        }
        Services.PLATFORM.registerConfig(built);
    }

    /** Adds the owner's {@link AnnotationData} fields as properties and its {@link Category} fields as categories, read recursively. */
    private static void read(BuiltCategory target, Object owner) throws IllegalAccessException
    {
        for (Field field : owner.getClass().getFields())
        {
            AnnotationData property = field.getAnnotation(AnnotationData.class);
            Category category = field.getAnnotation(Category.class);
            if (property != null)
            {
                target.properties.add(new PropertyData(owner, field, property));
            }
            else if (category != null)
            {
                BuiltCategory sub = new BuiltCategory(field.getName(), category.description());
                read(sub, field.get(owner));
                target.categories.add(sub);
            }
        }
    }
}
