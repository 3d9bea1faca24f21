// Stands in for a Firebase transport CCT model type (renamed into this package).
package transportlog;

public class LogRequest {
}
