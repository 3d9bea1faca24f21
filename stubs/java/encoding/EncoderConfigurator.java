// Stands in for Firebase encoders' Configurator (renamed into this package).
package encoding;

import config.EncoderConfig;

public interface EncoderConfigurator {
    void configure(EncoderConfig config);
}
