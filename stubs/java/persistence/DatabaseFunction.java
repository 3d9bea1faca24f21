// Stands in for Firebase transport-runtime's SQLiteEventStore.Function (renamed into this package).
package persistence;

public interface DatabaseFunction {
    Object apply(Object db);
}
