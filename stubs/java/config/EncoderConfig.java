// Stands in for Firebase encoders' EncoderConfig (renamed into this package).
package config;

public interface EncoderConfig {
}
