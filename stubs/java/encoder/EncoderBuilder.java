// Stands in for Firebase encoders' JSON encoder builder (renamed into this package): keeps each
// registered encoder by class.
package encoder;

import config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

public final class EncoderBuilder implements EncoderConfig {
    public final Map encoders = new HashMap();

    public EncoderBuilder registerEncoder(Class type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
