/*
 * Value object pairing a name with a mutable int. Equality and hashing both use the name and the
 * value, and a null name is allowed, with its hash counted as 0.
 */
package app.clicks;

import kotlin.jvm.internal.Intrinsics;

public final class ServerGroup {
    public final String name;
    public int value;

    public ServerGroup(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerGroup)) {
            return false;
        }
        ServerGroup serverGroup = (ServerGroup) obj;
        return Intrinsics.areEqual(this.name, serverGroup.name) && this.value == serverGroup.value;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // For example, a null name with value 5 hashes to 0 * 31 + 5 = 5.
        return (str == null ? 0 : str.hashCode()) * 31 + this.value;
    }

    @Override
    public final String toString() {
        return "ServerGroup(name=" + this.name + ", value=" + this.value + ")";
    }
}
