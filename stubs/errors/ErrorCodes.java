// Stand-in for the location plugin's error codes: code and description by index.
package errors;

public final class ErrorCodes {
    private static final String[] CODES = {"ACTIVITY_MISSING", "PERMISSION_DENIED", "ERROR_WHILE_ACQUIRING_POSITION", "LOCATION_SERVICES_DISABLED"};
    private static final String[] MESSAGES = {"Activity is missing.", "User denied permissions to access the device's location.",
            "An unexpected error occurred while trying to acquire the device's position.", "Location services are disabled."};

    public static String codeOf(int index) {
        return CODES[index];
    }

    public static String messageOf(int index) {
        return MESSAGES[index];
    }
}
