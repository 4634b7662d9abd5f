package backend;

/** Installs every area's endpoints on a freshly started backend. */
final class Services {

    private Services() {
    }

    static void install(Backend backend) {
        Common.install(backend);
        ChatServices.install(backend);
    }
}
