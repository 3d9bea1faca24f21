// Stands in for Firebase In-App Messaging's modal binding wrapper.
package messages;

import ui.InAppMessageDisplay;

public abstract class ModalMessage extends InAppMessageDisplay {
}
