/*
 * Binds one annotated field to the object that held it when ConfigLoader read the config, so every
 * accessor reads or writes that live object directly. The caller picks the accessor that matches
 * data().type(). Using a primitive accessor on a field of another type makes reflection throw
 * IllegalArgumentException.
 */
package quariro.linear.config;

import java.lang.reflect.Field;

import quariro.linear.Constants;

/** One config property: reads and writes its field on the object that owns it. */
public class PropertyData
{
    /**
     * The instance that holds the field, not its class; for a property inside a category this is
     * the nested object, such as a Display or Building.
     */
    private final Object owner;

    private final Field field;

    private final AnnotationData data;

    public PropertyData(Object owner, Field field, AnnotationData data)
    {
        this.owner = owner;
        this.field = field;
        this.data = data;
    }

    /** The JSON key: the field name. */
    public String getId()
    {
        return field.getName();
    }

    public AnnotationData data()
    {
        return data;
    }

    public boolean getBoolean() throws IllegalAccessException
    {
        return field.getBoolean(owner);
    }

    public void setBoolean(boolean value) throws IllegalAccessException
    {
        field.setBoolean(owner, value);
    }

    public int getInt() throws IllegalAccessException
    {
        return field.getInt(owner);
    }

    public void setInt(int value) throws IllegalAccessException
    {
        field.setInt(owner, value);
    }

    public double getDouble() throws IllegalAccessException
    {
        return field.getDouble(owner);
    }

    public void setDouble(double value) throws IllegalAccessException
    {
        field.setDouble(owner, value);
    }

    public String[] getStringArray() throws IllegalAccessException
    {
        // Returns the array reference held in the field, so changing its elements changes the
        // config without a call to setStringArray.
        return (String[]) field.get(owner);
    }

    /** Logs instead of throwing, as the loader calls it from a lambda. */
    public void setStringArray(String[] value)
    {
        try
        {
            // Only IllegalAccessException is caught and logged; any other exception from field.set
            // passes to the caller.
            field.set(owner, value);
        }
        catch (IllegalAccessException e)
        {
            Constants.LOG.error("Could not set config property {}", getId(), e);
        }
    }
}
