// Stands in for the Firebase transport CCT value class of AndroidClientInfo (renamed into this package).
package transportlog;

public final class AndroidClientInfoValue extends AndroidClientInfo {
}
