// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

/** Installs every area's endpoints on a freshly started backend. */
final class Services {

    private Services() {
    }

    static void install(Backend backend) {
        Common.install(backend);
        LoyaltyServices.install(backend);
        CalendarServices.install(backend);
        ShellServices.install(backend);
        TrainingServices.install(backend);
        DietsServices.install(backend);
        StaffServices.install(backend);
        LoyaltyProgrammesServices.install(backend);
        StaffPointsServices.install(backend);
        ReservasServices.install(backend);
        ChatServices.install(backend);
    }
}
