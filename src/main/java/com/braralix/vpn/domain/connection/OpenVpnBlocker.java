package com.braralix.vpn.domain.connection;

/**
 * Reasons OpenVPN cannot be used for a manual selection.
 */
public abstract interface OpenVpnBlocker {
    
    /**
     * No OpenVPN endpoint is available.
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingEndpoint implements com.braralix.vpn.domain.connection.OpenVpnBlocker {
        @org.jetbrains.annotations.NotNull()
        public static final com.braralix.vpn.domain.connection.OpenVpnBlocker.MissingEndpoint INSTANCE = new MissingEndpoint();
        public static final int $stable = 0;
        
        private MissingEndpoint() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            // Any MissingEndpoint equals any other, so code may compare by value or by identity
            // with the same result.
            if (!(other instanceof MissingEndpoint)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // The hash is fixed because all instances are equal and must therefore share one hash
            // code.
            return 946606729;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            // Returns the bare class name, without the enclosing interface name.
            return "MissingEndpoint";
        }
    }
    
    /**
     * Obfuscation keys are missing.
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingObfuscationKeys implements com.braralix.vpn.domain.connection.OpenVpnBlocker {
        @org.jetbrains.annotations.NotNull()
        public static final com.braralix.vpn.domain.connection.OpenVpnBlocker.MissingObfuscationKeys INSTANCE = new MissingObfuscationKeys();
        public static final int $stable = 0;
        
        private MissingObfuscationKeys() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissingObfuscationKeys)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // The hash is constant and matches an equals that treats all instances as the same.
            return -1697504349;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "MissingObfuscationKeys";
        }
    }
    
    /**
     * TLS keys are missing.
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingTlsKeys implements com.braralix.vpn.domain.connection.OpenVpnBlocker {
        @org.jetbrains.annotations.NotNull()
        public static final com.braralix.vpn.domain.connection.OpenVpnBlocker.MissingTlsKeys INSTANCE = new MissingTlsKeys();
        public static final int $stable = 0;
        
        private MissingTlsKeys() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissingTlsKeys)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // The hash is constant and matches an equals that treats all instances as the same.
            return -1941632485;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "MissingTlsKeys";
        }
    }
}
