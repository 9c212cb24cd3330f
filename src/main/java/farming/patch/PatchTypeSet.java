package farming.patch;

import java.util.HashSet;

class PatchTypeSet extends HashSet<PatchType> {

   PatchTypeSet() {
      this.add(PatchType.ALLOTMENT);
      this.add(PatchType.HERB);
      this.add(PatchType.FLOWER);
      this.add(PatchType.BUSH);
      this.add(PatchType.SEAWEED);
   }

}
