package app.viewmodel.event;

public final class Event<T> {
    public boolean consumed;
    public final T content;

    public Event(T content) {
        this.content = content;
    }

    // Hands out the content only once
    public final T take() {
        // consumed starts false. After the first take, every call returns null, and so does a null
        // content.
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return content;
        }
    }
}
