// Stands in for Glide's FactoryPools.Factory in the shape ComponentWrapper implements (renamed).
package config;

public interface ConfigListener {
    Object getCompatConfig();
}
