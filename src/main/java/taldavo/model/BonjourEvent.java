/*
 * Pairs a BonjourService with whether it was added or removed. Two events are equal when both the
 * type and the service match, and hashCode mixes the same two fields.
 */
package taldavo.model;

public class BonjourEvent {

    public enum Type {
        ADDED,
        REMOVED
    }
    private Type type;

    private BonjourService service;

    public BonjourEvent(Type type, BonjourService service) {
        this.type = type;
        this.service = service;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, so a subclass with equal fields counts as equal.
        if (!(o instanceof BonjourEvent)) return false;

        BonjourEvent that = (BonjourEvent) o;

        if (type != that.type) return false;
        // Two null services match; a null and a non-null service do not.
        return service != null ? service.equals(that.service) : that.service == null;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        // Mixing the same fields equals compares keeps equal events at equal hash codes.
        result = 31 * result + (service != null ? service.hashCode() : 0);
        return result;
    }

    public BonjourService getService() {
        return service;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BonjourEvent{" +
                "type=" + type +
                ", service=" + service +
                '}';
    }

}
