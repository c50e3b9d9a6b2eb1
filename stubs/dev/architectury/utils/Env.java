// Stand-in for Architectury's environment (not served here).
package dev.architectury.utils;

public enum Env {
    CLIENT, SERVER
}
