/*
 * Returns the same object, fixed at construction, from every get call; null is allowed.
 */
package supplier;

import source.ObjectSource;

public final class ConstantSupplier implements ObjectSource {
    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
