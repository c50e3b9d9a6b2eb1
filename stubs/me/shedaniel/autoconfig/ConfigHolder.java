// Stand-in for Cloth Config's AutoConfig ConfigHolder (not served here).
package me.shedaniel.autoconfig;

public interface ConfigHolder<T> {
    T getConfig();
}
