// Stands in for Firebase In-App Messaging's layout config: window size, flags, gravity and
// whether the message slides in.
package display;

public class InAppMessageLayout {
    public Integer width;
    public Integer height;
    public Integer flags;
    public Integer gravity;
    public boolean animateEnter;
}
