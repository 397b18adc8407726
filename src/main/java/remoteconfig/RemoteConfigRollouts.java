package remoteconfig;

/** A rollouts source that a listener subscribes to. */
public interface RemoteConfigRollouts {
    void subscribe();
}
