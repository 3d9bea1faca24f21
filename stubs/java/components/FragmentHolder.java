// Stands in for a shrunk androidx.fragment holder: its detach step.
package components;

public interface FragmentHolder {
    void dispatchDetach();
}
