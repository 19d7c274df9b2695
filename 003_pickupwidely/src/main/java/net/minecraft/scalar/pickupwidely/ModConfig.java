/*
 * Mirrors the public static fields of a given class that carry ModProperty into a Forge COMMON
 * config spec, copies loaded values back into those fields, and can write one field back to the
 * file. configure must run first: it records the class, builds the spec through the constructor,
 * registers it and subscribes the static handlers. The constructor calls execConfigure, which
 * fills mapConfigFields with pairs of a field and its config value. Load events, reload events and
 * checkAndReload (which polls the file's modification time) all end in setFieldsFromConfig and
 * raise a changed flag that checkAndReload hands out. The class also maps between key numbers and
 * GLFW key constant names by reflection.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModConfig {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Class whose annotated fields are managed; execConfigure and onFileChange read it, so it must
	 * be set before the spec is built.
	 */
	private static Class<?> _cls = null;
	/**
	 * Pairs each annotated field with the config value defined for it; filled only by
	 * execConfigure, then read by setFieldsFromConfig and saveFieldToConfigFile.
	 */
	private static List<AbstractMap.SimpleEntry<Field,ForgeConfigSpec.ConfigValue<?>>> mapConfigFields = new ArrayList<>();
	
	static ForgeConfigSpec modConfigSpec = null;
	public static ModConfig modconfigInstance = null;
	/**
	 * Loaded config data, set in onLoad only when it is a FileConfig; while null, polling and
	 * explicit file loading are skipped and only the spec values are copied.
	 */
	private static FileConfig _config = null;

	public static void configure(Class<?> cls, IEventBus modEventBus) {
		_cls = cls;
		
		// Builder.configure calls the ModConfig constructor with the builder, which defines every
		// entry, so _cls has to be assigned on the line before.
		final Pair<ModConfig,ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ModConfig::new);
		modConfigSpec  = specPair.getRight();
		modconfigInstance  = specPair.getLeft();
		ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, modConfigSpec);
		// Registering the class itself lets the static @SubscribeEvent handlers below receive mod
		// bus config events.
		modEventBus.register(ModConfig.class);
	}
	
    @SubscribeEvent
    public static synchronized void onLoad(final ModConfigEvent.Loading configEvent) {
        LOGGER.info("{}::onLoad file:{}", ModConfig.class.getCanonicalName(), configEvent.getConfig().getFullPath());
        if(configEvent.getConfig().getConfigData() instanceof FileConfig) {
        	_config = (FileConfig)configEvent.getConfig().getConfigData();
        }
        // Fields are refreshed first, then the flag is raised so the next checkAndReload returns
        // true.
        setFieldsFromConfig();
    	_changed = true;
    }
	
    /**
     * Raised by every load or reload and cleared by checkAndReload, which returns its previous
     * value.
     */
    private static volatile boolean _changed = false;
    /**
     * A value of -1 means no timestamp seen yet; checkAndReload then takes the first one as a
     * baseline instead of treating it as a change.
     */
    private static volatile long _lastModified = -1;
    private static long _lastCheck = System.currentTimeMillis();
    /**
     * Minimum milliseconds between two file timestamp checks in checkAndReload.
     */
    private static final long _checkInterval = 500;
    @SubscribeEvent
    public static void onFileChange(final ModConfigEvent.Reloading configEvent) {
    	configEvent.setResult(Event.Result.ALLOW);
    	onFileChange();
    }
    
    private static synchronized void onFileChange() {
        
        if(null != _config) {
	        // The timestamp is recorded before loading so that the polling in checkAndReload does
	        // not treat this same edit as a new change and reload again.
	        _lastModified = _config.getFile().lastModified();
	        _config.load();
        }
        setFieldsFromConfig();
    	_changed = true;
    	
    	// Needs configure to have run, since _cls is dereferenced here.
    	String s = String.format("%s config reload.", _cls.getName());
        // The chat message is shown only on the client and only when the gui and chat exist; the
        // log line below is written in every case.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,()->()->{
	    	final Minecraft minecraft = Minecraft.getInstance();
	        if(null != minecraft && null != minecraft.gui && null != minecraft.gui.getChat()) {
        		minecraft.gui.getChat().addMessage(MutableComponent.create(new PlainTextContents.LiteralContents(s)));
	        }
        });
    	LOGGER.info(s);
    }

    /**
     * Checks the file at most once per interval. For example, with the last check at 1000 ms, a
     * call at 1300 ms skips the file, while a call at 1500 ms compares timestamps. The result is
     * the changed flag, cleared as it is read.
     */
    public static synchronized boolean checkAndReload() {
        if(_checkInterval <= System.currentTimeMillis() - _lastCheck ) {
        	_lastCheck = System.currentTimeMillis();
        	if(null != _config) {
            	long l = _config.getFile().lastModified();
            	// The first successful check only sets the baseline, so the file is not reloaded
            	// at startup.
            	if(_lastModified < 0) {
            		_lastModified = l;
            	}
            	if(_lastModified != l) {
            		_lastModified = l;
                	onFileChange();
        		}
        	}
        }
        // Returning and clearing the flag means repeated calls after a single change report true
        // only once.
        boolean ret = _changed;
        _changed = false;
        return ret;
    }

	/**
	 * Called only through Builder.configure; the instance keeps no state of its own.
	 */
	public ModConfig(ForgeConfigSpec.Builder builder) {
        execConfigure(builder);
	}
	
    /**
     * Defines one entry per public static ModProperty field of _cls, because getFields returns
     * only public members, inside a "configuration" section. Each entry's comment holds the type
     * and the field's current value, e.g. "Double: 2.0" for horizontal. Its default comes from the
     * annotation, not from the field.
     */
    private static void execConfigure(ForgeConfigSpec.Builder builder) {
        builder.comment(_cls.getCanonicalName()).push("configuration");
        
        Field[] fields = _cls.getFields();
        for(Field f : fields) {

        	ModProperty anno = f.getAnnotation(ModProperty.class);
        	if(null == anno) {continue;}
        	// Fields are read and later written with a null receiver, so only static ones are
        	// usable.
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
                else {
    				// Unsupported types get no type line here and no config entry below.
    				LOGGER.printf(Level.INFO, "unrecognizable type: %s", type.getCanonicalName());
                }

				// A non-empty annotation comment is appended on its own line, or becomes the whole
				// comment when the type was unsupported.
				if(null != anno.comment() && anno.comment().length() >= 1) {
					if(null == comment) {
						comment = anno.comment();
					}
					else {
						comment += ("\n"+anno.comment());
					}
				}
				if(null != comment) {
					builder.comment(comment);
				}
        		// The field name serves both as translation key and as config key.
        		builder.translation(f.getName());
                if(type.equals(boolean.class)) {
                	// define with a boolean default yields a BooleanValue, which
                	// setFieldsFromConfig and saveFieldToConfigFile cast to.
                	mapConfigFields.add(new AbstractMap.SimpleEntry(f,builder.define(f.getName(), anno.defaultBoolean())));
                }
                else
                if(type.equals(int.class)) {
                	mapConfigFields.add(new AbstractMap.SimpleEntry(f,builder.define(f.getName(), Integer.valueOf(anno.defaultInt()))));
                }
                else
                if(type.equals(double.class)) {
                	mapConfigFields.add(new AbstractMap.SimpleEntry(f,builder.define(f.getName(), Double.valueOf(anno.defaultDouble()))));
                }
                else
                if(type.equals(String.class)) {
                	mapConfigFields.add(new AbstractMap.SimpleEntry(f,builder.define(f.getName(), anno.defaultString())));
                }
                else {
    				LOGGER.printf(Level.INFO, "unrecognizable type: %s", type.getCanonicalName());
                }
            }
            catch(IllegalArgumentException e) {
            }
            catch(IllegalAccessException e) {
            }
        }

        // Closes the "configuration" section pushed at the top.
        builder.pop();
    }
    
    /**
     * Writes each config value into its static field. clearCache makes get read the current config
     * data rather than a value cached before a reload. A failure on one field is logged and the
     * remaining fields are still set.
     */
    private static void setFieldsFromConfig() {
    	mapConfigFields.forEach(i -> {
    		try {
        		Field f = i.getKey();
                ForgeConfigSpec.ConfigValue<?> val = i.getValue();
                
                Class<?> type = f.getType();
                val.clearCache();
                if(type.equals(boolean.class)) {
                	f.setBoolean(null, ((ForgeConfigSpec.BooleanValue)val).get());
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
                else {
    				LOGGER.error("config param:{} not set", f.getName());
                }
    		}
    		catch(IllegalArgumentException e) {
    			LOGGER.error("config read error", e);
    		}
    		catch(IllegalAccessException e) {
    			LOGGER.error("config read error", e);
			}
    	});
    }

    /**
     * Copies the named field's current value into its config value and saves. A name with no entry
     * does nothing, and an unsupported type returns before saving.
     */
    @SuppressWarnings("unchecked")
    public static void saveFieldToConfigFile(String fieldName) {
    	mapConfigFields.forEach(i -> {
    		try {
        		Field f = i.getKey();
        		if(false == f.getName().equals(fieldName)) {return;}
                ForgeConfigSpec.ConfigValue<?> val = i.getValue();
                
                Class<?> type = f.getType();
                if(type.equals(boolean.class)) {
                	((ForgeConfigSpec.BooleanValue)val).set(f.getBoolean(null));
                }
                else
                if(type.equals(int.class)) {
                	((ForgeConfigSpec.ConfigValue<Integer>)val).set(f.getInt(null));
                }
                else
                if(type.equals(double.class)) {
                	((ForgeConfigSpec.ConfigValue<Double>)val).set(f.getDouble(null));
                }
                else
                if(type.equals(String.class)) {
                	((ForgeConfigSpec.ConfigValue<String>)val).set(f.get(null).toString());
                }
                else {
    				LOGGER.error("field {} is Unknown Type.", f.getName());
    				return;
                }
                val.save();
    		}
    		catch(IllegalArgumentException e) {
    			LOGGER.error("config read error", e);
    		}
    		catch(IllegalAccessException e) {
    			LOGGER.error("config read error", e);
			}
    	});
    }

    /**
     * Finds the public static int GLFW field named GLFW_KEY_* whose value equals keyno, and
     * returns its name without the five-character "GLFW_" prefix (GLFW_KEY_P becomes KEY_P). With
     * no match or no class, it returns keyno as decimal text.
     */
    public static String getKeyboardKeyName(int keyno) {
        Field[] fs = null;
		try {
			// Loaded by name so the lookup falls back to the number when the class is absent.
			final Class<?> cls = Class.forName("org.lwjgl.glfw.GLFW");
			fs = cls.getFields();
		}
		catch (ClassNotFoundException e1) {
			return ""+keyno;
		}
        if(null == fs) {
        	return ""+keyno;
        }
        for(Field f : fs) {
        	if(false == Modifier.isStatic(f.getModifiers())) {continue;}
        	if(false == int.class.equals(f.getType())) {continue;}
        	
        	String s = f.getName();
        	
        	// indexOf equal to 0 means the name starts with the prefix.
        	if(0 != s.indexOf("GLFW_KEY_")) {continue;}
            try {
				if(keyno != f.getInt(null)) {continue;}
			}
            catch(IllegalArgumentException e) {continue;}
            catch(IllegalAccessException e) {continue;}
            
            s = s.substring(5);
			LOGGER.printf(Level.INFO, "getKeyboardKeyName=%s", s);
            
        	return s;
        }
    	return ""+keyno;
    }

    /**
     * Runs the lookup only on the client; elsewhere callWhenOn yields null and the result is -1.
     */
    public static int getKeyboardNo(String name) {
        Integer i = DistExecutor.callWhenOn(Dist.CLIENT,()->()->getKeyboardNoClient(name));
        if(null != i) {
        	return i.intValue();
        }
        return -1;
    }
    /**
     * Inverse of getKeyboardKeyName, case-insensitive, with KEY_COLON looked up as KEY_APOSTROPHE.
     * Returns -1 if the class is missing and 0 if no name matches or the matching field can't be
     * read as an int.
     */
    private static int getKeyboardNoClient(String name) {
        Field[] fs = null;
		try {
			final Class<?> cls = Class.forName("org.lwjgl.glfw.GLFW");
			fs = cls.getFields();
		}
		catch (ClassNotFoundException e1) {
			return -1;
		}
        if(null == fs) {
        	return -1;
        }
        if("KEY_COLON".equals(name)) {
        	name = "KEY_APOSTROPHE";
        }
        int key_no = 0;
        for(Field f : fs) {
        	if(false == Modifier.isStatic(f.getModifiers())) {continue;}
        	String s = f.getName();
        	
        	if(0 != s.indexOf("GLFW_KEY_")) {continue;}
        	
        	s = s.substring(5);
        	if(false == s.equalsIgnoreCase(name)) {continue;}
            try {
            	key_no = f.getInt(null);
            	break;
            }
            catch(IllegalArgumentException e) {break;}
            catch(IllegalAccessException e) {break;}
        }
		LOGGER.printf(Level.INFO, "getKeyboardNo=%d", key_no);
        // ProxyClient applies only values of 1 or more, so 0 leaves the current key binding
        // untouched.
        return key_no;
    }
}
