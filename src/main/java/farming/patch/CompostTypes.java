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
      compostTypes = Stream.of(CompostType2.values()).filter((item) -> {
         return patchTypes.contains(item.getPatchType()) || item == CompostType2.WEEDS;
      }).map(CompostType2::getId).collect(Collectors.toUnmodifiableSet());
   }
}
