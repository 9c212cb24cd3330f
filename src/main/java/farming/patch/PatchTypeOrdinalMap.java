package farming.patch;
