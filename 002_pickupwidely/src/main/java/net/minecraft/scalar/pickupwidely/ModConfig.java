/*
 * 003's ModConfig cut to what this folder calls: mirrors the public static ModProperty fields of a
 * given class into a Forge COMMON config spec, copies loaded and reloaded values back into those
 * fields, reports a change once through checkAndReload, and maps GLFW key names to key numbers.
 */
package net.minecraft.scalar.pickupwidely;

import com.electronwill.nightconfig.core.file.FileConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.TextComponentString;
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

/**
 * Holds only static state: configure builds a COMMON spec whose entries mirror the ModProperty
 * fields of one class, load and reload events copy the file's values into those fields, and
 * checkAndReload polls the file and hands out the changed flag once per change.
 */
public class ModConfig {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Read by execConfigure while the spec is built and by onFileChange for its message, so
	 * configure sets it first.
	 */
	private static Class<?> _cls = null;
	/**
	 * One pair per managed field, in the order getFields returns them; setFieldsFromConfig walks
	 * it after every load, so a field left out here keeps its Java value.
	 */
	private static List<AbstractMap.SimpleEntry<Field,ForgeConfigSpec.ConfigValue<?>>> mapConfigFields = new ArrayList<>();
	
	static ForgeConfigSpec modConfigSpec = null;
	public static ModConfig modconfigInstance = null;
	/**
	 * Set by onLoad only when the loaded data is a FileConfig; while it is null, onFileChange
	 * skips reloading the file and checkAndReload skips polling.
	 */
	private static FileConfig _config = null;

	public static void configure(Class<?> cls, IEventBus modEventBus) {
		_cls = cls;
		
		final Pair<ModConfig,ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ModConfig::new);
		modConfigSpec  = specPair.getRight();
		modconfigInstance  = specPair.getLeft();
		ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, modConfigSpec);
		modEventBus.register(ModConfig.class);
	}
	
    /**
     * Runs on the first load of the file; after it, _config lets polling read the file's
     * modification time, and the raised flag makes the next checkAndReload return true.
     */
    @SubscribeEvent
    public static synchronized void onLoad(final ModConfigEvent.Loading configEvent) {
        LOGGER.info("{}::onLoad file:{}", ModConfig.class.getCanonicalName(), configEvent.getConfig().getFullPath());
        if(configEvent.getConfig().getConfigData() instanceof FileConfig) {
        	_config = (FileConfig)configEvent.getConfig().getConfigData();
        }
        setFieldsFromConfig();
    	_changed = true;
    }
	
    /**
     * Raised by every load or reload and cleared only by checkAndReload.
     */
    private static volatile boolean _changed = false;
    /**
     * -1 means no timestamp has been seen yet; the first poll then takes the file's time as a
     * baseline instead of reloading.
     */
    private static volatile long _lastModified = -1;
    /**
     * Set when the class loads, so the first poll comes at least 500 ms later.
     */
    private static long _lastCheck = System.currentTimeMillis();
    private static final long _checkInterval = 500;
    @SubscribeEvent
    public static void onFileChange(final ModConfigEvent.Reloading configEvent) {
    	// Sets the event result to ALLOW, then runs the same reload path that polling uses.
    	configEvent.setResult(Event.Result.ALLOW);
    	onFileChange();
    }
    
    private static synchronized void onFileChange() {
        
        if(null != _config) {
	        // Recorded before the load, so the next poll sees the same timestamp and does not
	        // reload this edit a second time.
	        _lastModified = _config.getFile().lastModified();
	        _config.load();
        }
        setFieldsFromConfig();
    	_changed = true;
    	
    	String s = String.format("%s config reload.", _cls.getName());
        // The client block runs only on the client, and only when the Minecraft instance and the
        // objects reached from it are non-null; the log line below is written on every side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,()->()->{
	    	final Minecraft minecraft = Minecraft.func_71410_x();
	        if(null != minecraft && null != minecraft.field_71456_v && null != minecraft.field_71456_v.func_146158_b()) {
        		minecraft.field_71456_v.func_146158_b().func_146227_a(new TextComponentString(s));
	        }
        });
    	LOGGER.info(s);
    }

    /**
     * Example: with _lastCheck at 0, a call at 300 ms skips the file but still returns and clears
     * the flag; a call at 600 ms reads the file's time, and if it differs from _lastModified it
     * reloads, which raises the flag that this same call returns.
     */
    public static synchronized boolean checkAndReload() {
        if(_checkInterval <= System.currentTimeMillis() - _lastCheck ) {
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
        // The flag is read and cleared together under the lock, so each change is reported to one
        // caller only once.
        boolean ret = _changed;
        _changed = false;
        return ret;
    }

	/**
	 * Called by Builder.configure; the instance carries no state, and execConfigure works only on
	 * statics.
	 */
	public ModConfig(ForgeConfigSpec.Builder builder) {
        execConfigure(builder);
	}
	
    /**
     * Defines one entry per public static ModProperty field inside a configuration section
     * commented with the class name. Each entry's default comes from the annotation, while the
     * field's current value only appears in the comment; fields of any other type get no entry and
     * are logged.
     */
    private static void execConfigure(ForgeConfigSpec.Builder builder) {
        builder.comment(_cls.getCanonicalName()).push("configuration");
        
        Field[] fields = _cls.getFields();
        for(Field f : fields) {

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
                else {
    				LOGGER.printf(Level.INFO, "unrecognizable type: %s", type.getCanonicalName());
                }

				// Example: an int field holding 3 with annotation comment "note" gets "Integer: 3"
				// and "note" on two lines; when there is no typed line, the annotation text stands
				// alone.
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
        		// The field name serves as both the translation key and the entry key, so renaming
        		// a field changes its key in the file.
        		builder.translation(f.getName());
                if(type.equals(boolean.class)) {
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

        builder.pop();
    }
    
    /**
     * Copies every mapped config value into its static field; a failure on one field is logged and
     * the remaining fields are still set.
     */
    private static void setFieldsFromConfig() {
    	mapConfigFields.forEach(i -> {
    		try {
        		Field f = i.getKey();
                ForgeConfigSpec.ConfigValue<?> val = i.getValue();
                
                Class<?> type = f.getType();
                // Drops the cached value so that get reads the data just loaded rather than the
                // previous value.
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
     * Returns -1 off the client, where callWhenOn gives null, or when GLFW cannot be loaded;
     * otherwise it returns the key number, or 0 when no name matches.
     */
    public static int getKeyboardNo(String name) {
        Integer i = DistExecutor.callWhenOn(Dist.CLIENT,()->()->getKeyboardNoClient(name));
        if(null != i) {
        	return i.intValue();
        }
        return -1;
    }
    /**
     * Matches name against the static GLFW_KEY_* fields with the "GLFW_" prefix removed and case
     * ignored, so both "KEY_P" and "key_p" find GLFW_KEY_P, which is 80.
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
        // KEY_COLON is looked up under the apostrophe key's name instead.
        if("KEY_COLON".equals(name)) {
        	name = "KEY_APOSTROPHE";
        }
        int key_no = 0;
        for(Field f : fs) {
        	if(false == Modifier.isStatic(f.getModifiers())) {continue;}
        	String s = f.getName();
        	
        	// An indexOf of 0 means the field name starts with the prefix; substring(5) then
        	// removes "GLFW_".
        	if(0 != s.indexOf("GLFW_KEY_")) {continue;}
        	
        	s = s.substring(5);
        	if(false == s.equalsIgnoreCase(name)) {continue;}
            try {
            	key_no = f.getInt(null);
            	// The first matching field ends the loop; if it cannot be read, the result stays
            	// 0.
            	break;
            }
            catch(IllegalArgumentException e) {break;}
            catch(IllegalAccessException e) {break;}
        }
		LOGGER.printf(Level.INFO, "getKeyboardNo=%d", key_no);
        return key_no;
    }
}
