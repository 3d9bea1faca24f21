// Stands in for Firebase In-App Messaging's animator; the slide-in is done with its listener.
package display;

public class AnimationHelper {
}
