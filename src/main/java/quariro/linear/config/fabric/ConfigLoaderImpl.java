/*
 * Builds a default JSON tree for each BuiltConfig, with a "//id" description key beside every
 * property and category, and stores it in CONFIGS. initialize then reads fileName.json from the
 * Fabric config directory for each stored config. Valid in-range values are pushed into the
 * PropertyData fields through loadConfig, and the file is rewritten as the defaults merged with
 * the existing values. A missing or unparsable file is replaced by the defaults. registerConfig
 * must run before initialize, because only configs already in CONFIGS are loaded.
 */
package quariro.linear.config.fabric;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import quariro.linear.Constants;
import quariro.linear.config.AnnotationData;
import quariro.linear.config.BuiltCategory;
import quariro.linear.config.BuiltConfig;
import quariro.linear.config.PropertyData;
import quariro.linear.config.PropertyType;

public class ConfigLoaderImpl {

	/**
	 * HTML escaping is off, so characters such as < or = in descriptions are written literally.
	 */
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

	/**
	 * Identity keys are used because JsonObject equality compares contents, so two configs with
	 * identical default trees would collide in an ordinary map.
	 */
	public static final Map<JsonObject, BuiltConfig> CONFIGS = new IdentityHashMap<>();

	public static void initialize() throws IOException {
		Path cfgDir = FabricLoader.getInstance().getConfigDir();

		for (Map.Entry<JsonObject, BuiltConfig> entry : CONFIGS.entrySet()) {
			Path cfgFile = cfgDir.resolve(entry.getValue().fileName + ".json");
			// Stays null when the file is absent or fails to parse; Gson also returns null for an
			// empty file, so that case regenerates from defaults too.
			JsonObject existing = null;

			if (Files.exists(cfgFile)) {
				try {
					existing = GSON.fromJson(Files.readString(cfgFile, StandardCharsets.UTF_8), JsonObject.class);
				} catch (Exception e) {
					Constants.LOG.error("Could not parse {}, regenerating it from defaults", cfgFile, e);
				}
			}

			Files.createDirectories(cfgDir);

			JsonObject defaults = entry.getKey();
			JsonObject toWrite;

			if (existing == null) {
				toWrite = defaults;
			} else {
				// Runs before the merge because out-of-range numbers are overwritten in existing
				// with the current field value, and the merge then keeps that corrected value.
				loadConfig(entry.getValue(), existing);
				toWrite = mergeDefaults(defaults, existing);
			}

			// Rewritten on every start, so keys added to the defaults appear in the file and keys
			// removed from them disappear.
			Files.writeString(cfgFile, GSON.toJson(toWrite), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Merges an existing config with the current defaults. Only keys present
	 * in the defaults are kept: comment keys and missing keys take their
	 * default, nested objects are merged recursively, and entries whose type
	 * no longer matches the defaults are replaced.
	 */
	private static JsonObject mergeDefaults(JsonObject defaults, JsonObject existing) {
		JsonObject merged = new JsonObject();

		for (Map.Entry<String, JsonElement> entry : defaults.entrySet()) {
			String id = entry.getKey();
			JsonElement def = entry.getValue();
			JsonElement present = existing.get(id);

			// Comment keys always take the default, so edited descriptions are reset; keys found
			// only in existing are dropped because the loop runs over defaults.
			if (id.startsWith("//") || present == null) {
				merged.add(id, def);
			} else if (def.isJsonObject() && present.isJsonObject()) {
				merged.add(id, mergeDefaults(def.getAsJsonObject(), present.getAsJsonObject()));
			} else if (sameShape(def, present)) {
				merged.add(id, present);
			} else {
				merged.add(id, def);
			}
		}

		return merged;
	}

	private static boolean sameShape(JsonElement def, JsonElement present) {
		// Only the array shape is compared; non-string elements stay in the file, although
		// loadConfig ignores them.
		if (def.isJsonArray()) return present.isJsonArray();
		// JSON null is not a primitive, so a null value is replaced by the default.
		if (!def.isJsonPrimitive() || !present.isJsonPrimitive()) return false;

		JsonPrimitive expected = def.getAsJsonPrimitive();
		JsonPrimitive actual = present.getAsJsonPrimitive();
		return (expected.isBoolean() && actual.isBoolean()) || (expected.isNumber() && actual.isNumber()) || (expected.isString() && actual.isString());
	}

	/**
	 * Matches keys to properties and nested categories by id; unknown keys and values of the wrong
	 * kind are skipped, which leaves the field at its current value. Returns the same object it
	 * was given.
	 */
	private static JsonObject loadConfig(BuiltCategory category, JsonObject config) {
		config.entrySet().forEach(entry -> {
			String id = entry.getKey();

			if (id.startsWith("//")) return;

			JsonElement value = entry.getValue();

			if (value instanceof JsonPrimitive configValue) {
				category.getProperty(id).ifPresent(data -> readPrimitive(config, id, configValue, data));
			} else if (value instanceof JsonObject subConfig) {
				category.getCategory(id).ifPresent(cat -> loadConfig(cat, subConfig));
			} else if (value instanceof JsonArray list) {
				category.getProperty(id).ifPresent(data -> {
					// Arrays apply only to STRING_ARRAY properties; non-string elements are
					// dropped, so ["a", 1] sets {"a"}.
					if (data.data().type() != PropertyType.STRING_ARRAY) return;

					List<String> values = new ArrayList<>();
					for (JsonElement element : list)
						if (element instanceof JsonPrimitive p && p.isString()) values.add(p.getAsString());

					data.setStringArray(values.toArray(new String[0]));
				});
			}
		});

		return config;
	}

	private static void readPrimitive(JsonObject config, String id, JsonPrimitive configValue, PropertyData data) {
		AnnotationData annotation = data.data();

		try {
			// A value of the wrong JSON kind for the property type matches no branch and is
			// silently ignored.
			if (configValue.isBoolean() && annotation.type() == PropertyType.BOOLEAN) {
				data.setBoolean(configValue.getAsBoolean());
			} else if (configValue.isNumber() && annotation.type() == PropertyType.INT) {
				// A fractional number such as 3.7 is read as 3.
				int configInt = configValue.getAsInt();

				// Out of range: the field keeps its value and the JSON entry is overwritten with
				// it; for example, with max 10 a file value of 50 is replaced by the current
				// value.
				if (configInt > annotation.max() || configInt < annotation.min())
					config.addProperty(id, data.getInt());
				else
					data.setInt(configInt);
			} else if (configValue.isNumber() && annotation.type() == PropertyType.DOUBLE) {
				double configDouble = configValue.getAsDouble();

				if (configDouble > annotation.maxD() || configDouble < annotation.minD())
					config.addProperty(id, data.getDouble());
				else
					data.setDouble(configDouble);
			}
		} catch (IllegalAccessException e) {
			// Accessor failures are logged per property, so loading continues with the remaining
			// keys.
			Constants.LOG.error("Could not read config property {}", id, e);
		}
	}

	/**
	 * Builds the defaults from the fields' current values, so it must run before initialize
	 * changes them; if building fails, the config is logged and never added to CONFIGS.
	 */
	public static void registerConfig(BuiltConfig config) {
		try {
			JsonObject configJson = new JsonObject();

			for (PropertyData property : config.properties)
				buildProperty(configJson, property);

			for (BuiltCategory category : config.categories)
				buildCategory(configJson, category);

			CONFIGS.put(configJson, config);
		} catch (Exception e) {
			Constants.LOG.error("Failed to build config {}", config.fileName, e);
		}
	}

	private static void buildCategory(JsonObject builder, BuiltCategory category) throws IllegalAccessException {
		JsonObject categoryJson = new JsonObject();

		// The description goes under "//" plus the category name, inside the category's own
		// object.
		if (category.categoryDesc != null)
			categoryJson.addProperty("//" + category.category, category.categoryDesc);

		for (PropertyData property : category.properties)
			buildProperty(categoryJson, property);


		for (BuiltCategory builtCategory : category.categories)
			buildCategory(categoryJson, builtCategory);

		builder.add(category.category, categoryJson);
	}

	private static void buildProperty(JsonObject builder, PropertyData data) throws IllegalAccessException {
		AnnotationData annotationData = data.data();

		// The description key is added before the value key, and JsonObject keeps insertion order,
		// so each comment appears just above its property in the file.
		builder.addProperty("//" + data.getId(), annotationData.description());

		switch (annotationData.type()) {
			case BOOLEAN:
				builder.addProperty(data.getId(), data.getBoolean());
				break;

			case INT:
				builder.addProperty(data.getId(), data.getInt());
				break;

			case DOUBLE:
				builder.addProperty(data.getId(), data.getDouble());
				break;

			case STRING_ARRAY:
				JsonArray arr = new JsonArray();

				for (String s : data.getStringArray())
					arr.add(s);

				builder.add(data.getId(), arr);
				break;

			default:
				// This exception aborts the whole config through registerConfig's catch.
				throw new IllegalAccessException("Unknown property type.");
		}
	}

}
