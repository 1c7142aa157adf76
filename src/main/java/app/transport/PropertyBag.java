/*
 * Holds an untyped HashMap of values in a public field.
 */
package app.transport;

import java.util.HashMap;

final public class PropertyBag {
		public HashMap values;


	public PropertyBag() {
		this.values = new HashMap();
	}
}
