/*
 * Plain mutable state bag holding paging and playback numbers, a Payload of request parameters and
 * a list of channel tabs. No setter validates a value or ties one field to another.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackState {
   private int total;
   private Payload data;
   private int offset;
   private int limit;
   private int count;
   private int index;
   private int size;
   private int rank;
   private int flag;
   /**
    * Created lazily by addItem, and null until the first non-null tab is added.
    */
   private List<ConfigResponse.ChannelTab> items;
   private double ratio;
   private int mode;
   private int step;
   private int delay;
   private int position;
   private int speed;

   public void setPosition(int position) {
      this.position = position;
   }

   /**
    * flag starts at 0, the same as the int default. The other numbers also start at 0, and data
    * and items start as null.
    */
   public PlaybackState() {
      this.flag = 0;
   }

   public int getCount() {
      return this.count;
   }

   public int getTotal() {
      return this.total;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public Payload getData() {
      return this.data;
   }

   public int getOffset() {
      return this.offset;
   }

   public void setSpeed(int speed) {
      this.speed = speed;
   }

   public int getDelay() {
      return this.delay;
   }

   public int getSpeed() {
      return this.speed;
   }

   public void setData(Payload data) {
      this.data = data;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public int getFlag() {
      return this.flag;
   }

   public void setLimit(int limit) {
      this.limit = limit;
   }

   /**
    * Null tabs are ignored, duplicates are kept, and insertion order is preserved.
    */
   public void addItem(ConfigResponse.ChannelTab item) {
      if (item != null) {
         if (this.items == null) {
            this.items = new ArrayList();
         }

         this.items.add(item);
      }
   }

   public double getRatio() {
      return this.ratio;
   }

   public int getLimit() {
      return this.limit;
   }

   public void setStep(int step) {
      this.step = step;
   }

   public int getIndex() {
      return this.index;
   }

   public void setRank(int rank) {
      this.rank = rank;
   }

   public int getStep() {
      return this.step;
   }

   public void setOffset(int offset) {
      this.offset = offset;
   }

   public void setFlag(int flag) {
      this.flag = flag;
   }

   /**
    * Returns the internal list itself, or null if no tab was ever added. Callers must handle null,
    * and any change they make to the list shows up here.
    */
   public List<ConfigResponse.ChannelTab> getItems() {
      return this.items;
   }

   public void setDelay(int delay) {
      this.delay = delay;
   }

   public int getMode() {
      return this.mode;
   }

   public int getSize() {
      return this.size;
   }

   public int getPosition() {
      return this.position;
   }

   public void setTotal(int total) {
      this.total = total;
   }

   public int getRank() {
      return this.rank;
   }

   public void setRatio(double ratio) {
      this.ratio = ratio;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   /**
    * Wraps a parameter map that starts as an empty HashMap. getParams hands out that same map, so
    * callers add entries in place, while setParams replaces it with any map, including null.
    */
   public static class Payload {
      private Map<String, Object> params = new HashMap();

      public Map<String, Object> getParams() {
         return this.params;
      }

      public void setParams(Map<String, Object> params) {
         this.params = params;
      }
   }
}
