/*
 * Replacement for the Firebase Realtime Database entry point (not served here). Each call of
 * getMessageBus() gives a reference to the root of an in-process tree read from the JSON file that
 * the system property "cqcm.database" names; with no file the tree is empty.
 */
package unnamed;

public final class ServiceLocator {
    public static final String DATABASE_FILE_PROPERTY = "cqcm.database";
    private static final ServiceLocator instance = new ServiceLocator();

    private ServiceLocator() {}

    public static ServiceLocator getInstance() {
        return instance;
    }

    public MessageBus getMessageBus() {
        // Rereads the file on every call; Firebase references all see one live database.
        return new MessageBus(Node.load(System.getProperty(DATABASE_FILE_PROPERTY)));
    }
}
