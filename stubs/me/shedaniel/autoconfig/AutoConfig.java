// Stand-in for Cloth Config's AutoConfig (not served here).
package me.shedaniel.autoconfig;

import java.util.function.BiFunction;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

public class AutoConfig {
    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, BiFunction<Config, Class<T>, JanksonConfigSerializer<T>> factory) {
        T config = factory.apply(configClass.getAnnotation(Config.class), configClass).load();
        // Holder cannot save or reload, unlike Cloth Config's.
        return () -> config;
    }
}
