package farming.patch;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CompostTypes {

   public static final int maxSlots;
   public static final Set<PatchType> patchTypes;
   public static final Set<Integer> compostTypes;
   public static final int minSlots;

   static {
      maxSlots = 125;
      minSlots = 126;
      patchTypes = new PatchTypeSet();
      compostTypes = Stream.of(FarmingItem.values()).filter((item) -> {
         return patchTypes.contains(item.getPatchType()) || item == FarmingItem.WEEDS;
      }).map(FarmingItem::getId).collect(Collectors.toUnmodifiableSet());
   }
}
