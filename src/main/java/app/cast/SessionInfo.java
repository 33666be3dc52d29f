package app.cast;

public interface SessionInfo extends MessageLiteOrBuilder {
    int getCount();

    CloneableMessage getMessage();

    RouteStatus getStatus();

    void setSession(SessionRecord sessionRecord);
}
