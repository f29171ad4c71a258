package quariro.linear.config;

/** The top-level category of a config, stored in the file fileName + ".json". */
public class BuiltConfig extends BuiltCategory
{
    public final String fileName;

    public BuiltConfig(String fileName)
    {
        super(fileName, null);
        this.fileName = fileName;
    }
}
