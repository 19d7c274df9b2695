/*
 * NeoForge form of the config: mirrors the public static ModProperty fields of a given class into
 * a COMMON ModConfigSpec, copies loaded values back into those fields, and can write one field
 * back to the file. Load events, reload events and checkAndReload (which polls the file's
 * modification time every 500 ms) all end in setFieldsFromConfig and raise a changed flag that
 * checkAndReload hands out once. It also maps between key numbers and GLFW key constant names.
 */
package net.minecraft.scalar.pickupwidely;

import com.electronwill.nightconfig.core.file.FileConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Config {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Class whose annotated fields are managed; it must be set before the spec is built.
	 */
	private static Class<?> _cls = null;
	private static List<AbstractMap.SimpleEntry<Field,ModConfigSpec.ConfigValue<?>>> mapConfigFields = new ArrayList<>();

	static ModConfigSpec modConfigSpec = null;
	public static Config configInstance = null;
	/**
	 * Loaded config data; while null, polling and explicit file loading are skipped.
	 */
	private static FileConfig _config = null;

	public static void configure(Class<?> cls, IEventBus modEventBus, ModContainer modContainer) {
		_cls = cls;
		// Builder.configure calls the Config constructor with the builder, which defines every
		// entry.
		final Pair<Config,ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Config::new);
		modConfigSpec = specPair.getRight();
		configInstance = specPair.getLeft();
		modContainer.registerConfig(ModConfig.Type.COMMON, modConfigSpec);
		// The static @SubscribeEvent handlers below receive the mod bus config events.
		modEventBus.register(Config.class);
	}

	@SubscribeEvent
	public static synchronized void onLoad(final ModConfigEvent.Loading configEvent) {
		LOGGER.info("{}::onLoad file:{}", Config.class.getCanonicalName(), configEvent.getConfig().getFullPath());
		if(configEvent.getConfig().getConfigData() instanceof FileConfig) {
			_config = (FileConfig)configEvent.getConfig().getConfigData();
		}
		setFieldsFromConfig();
		_changed = true;
	}

	private static volatile boolean _changed = false;
	/**
	 * -1 means no timestamp seen yet; the first one is then taken as a baseline.
	 */
	private static volatile long _lastModified = -1;
	private static long _lastCheck = System.currentTimeMillis();
	private static final long _checkInterval = 500;

	@SubscribeEvent
	public static void onFileChange(final ModConfigEvent.Reloading configEvent) {
		onFileChange();
	}

	private static synchronized void onFileChange() {
		if(null != _config) {
			// Recorded before loading so that polling does not take this edit as a new change.
			_lastModified = _config.getFile().lastModified();
			_config.load();
		}
		setFieldsFromConfig();
		_changed = true;

		String s = String.format("%s config reload.", _cls.getName());
		// The chat line is shown on the client only; the log line is written in every case.
		if(Dist.CLIENT == FMLEnvironment.getDist()) {
			final Minecraft minecraft = Minecraft.getInstance();
			if(null != minecraft && null != minecraft.gui && null != minecraft.gui.hud.getChat()) {
				minecraft.gui.hud.getChat().addClientSystemMessage(MutableComponent.create(new PlainTextContents.LiteralContents(s)));
			}
		}
		LOGGER.info(s);
	}

	/**
	 * Checks the file at most once per interval and returns the changed flag, cleared as it is
	 * read.
	 */
	public static synchronized boolean checkAndReload() {
		if(_checkInterval <= System.currentTimeMillis() - _lastCheck) {
			_lastCheck = System.currentTimeMillis();
			if(null != _config) {
				long l = _config.getFile().lastModified();
				if(_lastModified < 0) {
					_lastModified = l;
				}
				if(_lastModified != l) {
					_lastModified = l;
					onFileChange();
				}
			}
		}
		boolean ret = _changed;
		_changed = false;
		return ret;
	}

	/**
	 * Called only through Builder.configure; the instance keeps no state of its own.
	 */
	public Config(ModConfigSpec.Builder builder) {
		execConfigure(builder);
	}

	/**
	 * Defines one entry per public static ModProperty field of _cls inside a "configuration"
	 * section, with the type and the field's current value as comment and the annotation's default.
	 */
	private static void execConfigure(ModConfigSpec.Builder builder) {
		builder.comment(_cls.getCanonicalName()).push("configuration");

		for(Field f : _cls.getFields()) {
			ModProperty anno = f.getAnnotation(ModProperty.class);
			if(null == anno) {continue;}
			if(false == Modifier.isStatic(f.getModifiers())) {continue;}

			Class<?> type = f.getType();
			try {
				String comment = null;
				if(type.equals(boolean.class)) {
					comment = "Boolean: " + (f.getBoolean(null)?"true":"false");
				}
				else
				if(type.equals(int.class)) {
					comment = "Integer: " + f.getInt(null);
				}
				else
				if(type.equals(double.class)) {
					comment = "Double: " + f.getDouble(null);
				}
				else
				if(type.equals(String.class)) {
					comment = "String: \"" + f.get(null)+"\"";
				}
				if(null != anno.comment() && anno.comment().length() >= 1) {
					comment = (null == comment) ? anno.comment() : comment + "\n" + anno.comment();
				}
				if(null != comment) {
					builder.comment(comment);
				}
				builder.translation(f.getName());
				if(type.equals(boolean.class)) {
					mapConfigFields.add(new AbstractMap.SimpleEntry<>(f,builder.define(f.getName(), anno.defaultBoolean())));
				}
				else
				if(type.equals(int.class)) {
					mapConfigFields.add(new AbstractMap.SimpleEntry<>(f,builder.define(f.getName(), Integer.valueOf(anno.defaultInt()))));
				}
				else
				if(type.equals(double.class)) {
					mapConfigFields.add(new AbstractMap.SimpleEntry<>(f,builder.define(f.getName(), Double.valueOf(anno.defaultDouble()))));
				}
				else
				if(type.equals(String.class)) {
					mapConfigFields.add(new AbstractMap.SimpleEntry<>(f,builder.define(f.getName(), anno.defaultString())));
				}
				else {
					LOGGER.printf(Level.INFO, "unrecognizable type: %s", type.getCanonicalName());
				}
			}
			catch(IllegalArgumentException | IllegalAccessException e) {
			}
		}
		builder.pop();
	}

	/**
	 * Writes each config value into its static field; a failure on one field is logged and the
	 * others are still set.
	 */
	private static void setFieldsFromConfig() {
		mapConfigFields.forEach(i -> {
			try {
				Field f = i.getKey();
				ModConfigSpec.ConfigValue<?> val = i.getValue();
				Class<?> type = f.getType();
				val.clearCache();
				if(type.equals(boolean.class)) {
					f.setBoolean(null, ((ModConfigSpec.BooleanValue)val).get());
				}
				else
				if(type.equals(int.class)) {
					f.setInt(null, ((Integer)val.get()).intValue());
				}
				else
				if(type.equals(double.class)) {
					f.setDouble(null, (Double)val.get());
				}
				else
				if(type.equals(String.class)) {
					f.set(null, val.get().toString());
				}
			}
			catch(IllegalArgumentException | IllegalAccessException e) {
				LOGGER.error("config read error", e);
			}
		});
	}

	/**
	 * Copies the named field's current value into its config value and saves.
	 */
	@SuppressWarnings("unchecked")
	public static void saveFieldToConfigFile(String fieldName) {
		mapConfigFields.forEach(i -> {
			try {
				Field f = i.getKey();
				if(false == f.getName().equals(fieldName)) {return;}
				ModConfigSpec.ConfigValue<?> val = i.getValue();
				Class<?> type = f.getType();
				if(type.equals(boolean.class)) {
					((ModConfigSpec.BooleanValue)val).set(f.getBoolean(null));
				}
				else
				if(type.equals(int.class)) {
					((ModConfigSpec.ConfigValue<Integer>)val).set(f.getInt(null));
				}
				else
				if(type.equals(double.class)) {
					((ModConfigSpec.ConfigValue<Double>)val).set(f.getDouble(null));
				}
				else
				if(type.equals(String.class)) {
					((ModConfigSpec.ConfigValue<String>)val).set(f.get(null).toString());
				}
				else {
					LOGGER.error("field {} is Unknown Type.", f.getName());
					return;
				}
				val.save();
			}
			catch(IllegalArgumentException | IllegalAccessException e) {
				LOGGER.error("config read error", e);
			}
		});
	}

	/**
	 * Name of the GLFW_KEY_* constant equal to keyno without the "GLFW_" prefix (KEY_P for 80),
	 * or keyno as decimal text when none matches.
	 */
	public static String getKeyboardKeyName(int keyno) {
		for(Field f : glfwKeyFields()) {
			try {
				if(keyno != f.getInt(null)) {continue;}
			}
			catch(IllegalArgumentException | IllegalAccessException e) {continue;}
			return f.getName().substring(5);
		}
		return ""+keyno;
	}

	/**
	 * Inverse of getKeyboardKeyName, case-insensitive, with KEY_COLON looked up as KEY_APOSTROPHE:
	 * -1 off the client or without GLFW, 0 when no name matches.
	 */
	public static int getKeyboardNo(String name) {
		if(Dist.CLIENT != FMLEnvironment.getDist()) {
			return -1;
		}
		final List<Field> fs = glfwKeyFields();
		if(fs.isEmpty()) {
			return -1;
		}
		if("KEY_COLON".equals(name)) {
			name = "KEY_APOSTROPHE";
		}
		int key_no = 0;
		for(Field f : fs) {
			if(false == f.getName().substring(5).equalsIgnoreCase(name)) {continue;}
			try {
				key_no = f.getInt(null);
			}
			catch(IllegalArgumentException | IllegalAccessException e) {}
			break;
		}
		LOGGER.printf(Level.INFO, "getKeyboardNo=%d", key_no);
		return key_no;
	}

	/**
	 * The public static int GLFW_KEY_* fields of GLFW, loaded by name; empty when the class is
	 * absent.
	 */
	private static List<Field> glfwKeyFields() {
		final List<Field> ret = new ArrayList<>();
		try {
			for(Field f : Class.forName("org.lwjgl.glfw.GLFW").getFields()) {
				if(Modifier.isStatic(f.getModifiers()) && int.class.equals(f.getType()) && 0 == f.getName().indexOf("GLFW_KEY_")) {
					ret.add(f);
				}
			}
		}
		catch(ClassNotFoundException e) {
		}
		return ret;
	}
}
