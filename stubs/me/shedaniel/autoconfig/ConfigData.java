// Stand-in for Cloth Config's AutoConfig ConfigData (not served here).
package me.shedaniel.autoconfig;

public interface ConfigData {
}
