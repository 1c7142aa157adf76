/*
 * Caches MdnsRecords keyed by full service name. Every method locks the store, and code that
 * writes the map directly also synchronizes on the store.
 */
package discovery.mdns;

import java.util.HashMap;
import java.util.Iterator;

import app.whisper.util.Strings;

/** Cached records used by the mDNS explorer. */
public final class RecordStore {
  public HashMap records = new HashMap();
  
  /**
   * Linear scan over all records. It returns null when type or uuid is empty, and otherwise the
   * first record matching both.
   */
  public final synchronized MdnsRecord findRecord(String type, String uuid) {
    if (!Strings.isEmpty(uuid) && !Strings.isEmpty(type)) {
      Iterator iterator = records.values().iterator();
      while (iterator.hasNext())
      {
        MdnsRecord record = (MdnsRecord)iterator.next();
        if (uuid.equals(record.getUuid()) && type.equals(record.getType())) {
          return record;
        }
      }
    }
    
    return null;
  }

  /**
   * The two names differ when the hash or sequence changed, so the old key is removed before the
   * new one is added.
   */
  public final synchronized void replaceRecord(MdnsRecord oldRecord, MdnsRecord newRecord) {
    records.remove(oldRecord.getName());
    records.put(newRecord.getName(), newRecord);
  }

  public final synchronized MdnsRecord getRecord(String name) {
    return (MdnsRecord)records.get(name);
  }
}
