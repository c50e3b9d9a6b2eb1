// Stand-in for Architectury's platform (not served here): the example host is a client with its integrated server.
package dev.architectury.platform;

import dev.architectury.utils.Env;

public class Platform {
    public static Env getEnvironment() {
        // Always CLIENT here; Architectury reports the real side.
        return Env.CLIENT;
    }
}
