// Stand-in for the Fabric loader's environment annotation (not served here).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
