package quariro.linear.config;

/** The field types a config property can have. */
public enum PropertyType
{
    BOOLEAN,
    INT,
    DOUBLE,
    STRING_ARRAY
}
