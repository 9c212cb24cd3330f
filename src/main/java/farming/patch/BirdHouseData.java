package farming.patch;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class BirdHouseData {

   private final BirdHouseSpace space;
   private final int varp;
   private final long timestamp;

   public BirdHouseData(BirdHouseSpace space, int varp, long timestamp) {
      this.space = space;
      this.varp = varp;
      this.timestamp = timestamp;
   }

}
