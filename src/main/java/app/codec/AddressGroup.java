/*
 * Immutable value holding a one-element unmodifiable address list and an attribute set, compared
 * by both and hashed by the list alone. The hash is computed once in the constructor and returned
 * unchanged by hashCode.
 */
package app.codec;

import com.google.common.base.Preconditions;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddressGroup {
	public final List addresses;
	public final ArgumentSpec attributes;
	public final int hash;
	public static final AhoCorasickFsm authorityOverrideKey = new AhoCorasickFsm("io.grpc.EquivalentAddressGroup.ATTR_AUTHORITY_OVERRIDE");
	public AddressGroup(SocketAddress addr) {
		this(addr, ArgumentSpec.DEFAULT);
	}
	public AddressGroup(SocketAddress addr, ArgumentSpec attrs) {
		List addr2 = Collections.singletonList(addr);
		Preconditions.checkArgument(!addr2.isEmpty(), "addrs is empty");
		addresses = Collections.unmodifiableList(new ArrayList<>(addr2));
		attributes = Preconditions.checkNotNull(attrs, "attrs");
		hash = addresses.hashCode();
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AddressGroup)) {
			return false;
		}
		AddressGroup that = (AddressGroup) o;
		List ownAddresses = this.addresses;
		if (ownAddresses.size() != that.addresses.size()) {
			return false;
		}
		for (int i = 0; i < ownAddresses.size(); i++) {
			if (!((SocketAddress) ownAddresses.get(i)).equals(that.addresses.get(i))) {
				return false;
			}
		}
		// Attributes take part in equality but not in the cached hash. That stays consistent
		// because equal groups have equal address lists, though groups differing only in
		// attributes share a hash.
		if (!this.attributes.equals(that.attributes)) {
			return false;
		}
		return true;
	}
	@Override
	public int hashCode() {
		return hash;
	}
	@Override
	public String toString() {
		return "[" + addresses + "/" + attributes + "]";
	}
}
