// Stand-in for the Fabric loader's environment type (not served here).
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
