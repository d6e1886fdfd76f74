/*
 * Rebuilds many unrelated value objects from an Android Parcel through one Parcelable.Creator,
 * whose fixed integer type picks the branch in both createFromParcel and newArray. Most branches
 * read a framed object: validateObjectHeader gives the end position, a loop reads one header per
 * field, the low 16 bits of the header pick the field, unknown fields are skipped, ensureAtEnd
 * closes the object, and the collected values go to a constructor. Types 0, 4, 6, 11 and 17
 * instead read one plain string and parse it, returning null after logging a parse failure. The
 * static writeToParcel writes a TaggedEntry in the layout that case 25 reads back.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzaiz;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several parcelable types; {@link #type} selects
 * which one is read and which array type is created.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {
   /**
    * Chooses the branch in both createFromParcel and newArray; being final, one creator instance
    * always yields the same class, and values outside 0 to 28 fall to the default branches.
    */
   public final int type;

   /**
    * No range check happens here; any int is accepted, and out-of-range values only take effect by
    * reaching the default branches.
    */
   public SwitchParcelCreator(int type) {
      this.type = type;
   }

   /**
    * Writes the entry as field 2 key, field 3 bundle, field 4 value and field 5 time, the
    * numbering case 25 reads; changing a number here without changing that reader leaves the field
    * skipped as unknown and the value at its default.
    */
   public static void writeToParcel(TaggedEntry entry, Parcel parcel, int flags) {
      String key = entry.key;
      // The start value must be kept and handed to finishObjectHeader once all fields are written,
      // and each field write has to come between those two calls.
      int start = ParcelWriter.beginObjectHeader(20293, parcel);
      ParcelWriter.writeString(parcel, 2, key, false);
      // The bundle goes in as a nested parcelable, which case 25 reads back through
      // BundleHolder.CREATOR.
      ParcelWriter.writeParcelable(parcel, 3, entry.bundle, flags, false);
      ParcelWriter.writeString(parcel, 4, entry.value, false);
      long time = entry.time;
      // field 5 holds an 8-byte long
      ParcelWriter.writeHeader(parcel, 5, 8);
      // The long follows its header directly, and case 25 reads it back with readLong.
      parcel.writeLong(time);
      ParcelWriter.finishObjectHeader(start, parcel);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.type) {
      // Reads a single plain string rather than a framed object; a ParseException is passed to
      // ErrorLogger and null is returned, so callers can receive null here.
      case 0: {
         String text = parcel.readString();
         Object result = null;
         try {
            result = ParsedEmail.fromString(text);
         } catch (ParseException e) {
            ErrorLogger.handle(e);
         }
         return result;
      }
      case 1: {
         // end is an absolute data position, so the loop below stops exactly at the end of this
         // object; every framed branch repeats this pattern.
         int end = ParcelReader.validateObjectHeader(parcel);
         long time = 0L;
         String first = null;
         String second = null;
         String third = null;
         // Fields may come in any order; a repeated field overwrites the earlier value, and a
         // missing one keeps its initial value of 0 or null.
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field number, while the full header
            // goes on to the reader helper; a header whose low 16 bits are 3 selects the time
            // field whatever its upper bits hold.
            switch ((char) header) {
            case 1:
               first = ParcelReader.createString(header, parcel);
               break;
            case 2:
               second = ParcelReader.createString(header, parcel);
               break;
            case 3:
               time = ParcelReader.readLong(header, parcel);
               break;
            case 4:
               third = ParcelReader.createString(header, parcel);
               break;
            default:
               // An unrecognised field number is skipped rather than failing, so extra fields in
               // the data do not stop the read.
               ParcelReader.skipUnknownField(header, parcel);
            }
         }
         // Runs once the loop has reached end, using the same end position that
         // validateObjectHeader returned.
         ParcelReader.ensureAtEnd(end, parcel);
         // Time is field 3 but comes first in the constructor, so the argument order does not
         // follow the field numbers.
         return new TimedEntry(time, first, second, third);
      }
      case 2: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String first = null;
         String second = null;
         String third = null;
         byte[] bytes = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
            case 2:
               // Field 2 holds the bytes, yet they are passed last to the constructor; there is no
               // field 1 in this layout.
               bytes = ParcelReader.createByteArray(header, parcel);
               break;
            case 3:
               first = ParcelReader.createString(header, parcel);
               break;
            case 4:
               second = ParcelReader.createString(header, parcel);
               break;
            case 5:
               third = ParcelReader.createString(header, parcel);
               break;
            default:
               ParcelReader.skipUnknownField(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new PhoneAuthCredentialInfo(first, second, third, bytes);
      }
      // A one-field object: only field 1 is kept as the token, and anything else is skipped.
      case 3: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String token = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != 1) {
               ParcelReader.skipUnknownField(header, parcel);
            } else {
               token = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new TokenPayload(token);
      }
      case 4: {
         String text = parcel.readString();
         Object result = null;
         try {
            // Unlike the other string-parsing cases, a null string becomes "" before parsing; a
            // PhoneNumberException is logged and null is returned.
            result = PhoneNumberParser.fromString(text == null ? "" : text);
         } catch (PhoneNumberException e) {
            ErrorLogger.handle(e);
         }
         return result;
      }
      case 5: {
         int end = ParcelReader.validateObjectHeader(parcel);
         long time = 0L;
         String first = null;
         String second = null;
         zzaiz certificate = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
            case 1:
               first = ParcelReader.createString(header, parcel);
               break;
            case 2:
               second = ParcelReader.createString(header, parcel);
               break;
            case 3:
               time = ParcelReader.readLong(header, parcel);
               break;
            case 4:
               // The nested object is built by zzaiz.CREATOR and cast back to zzaiz.
               certificate = (zzaiz) ParcelReader.createParcelable(parcel, header, zzaiz.CREATOR);
               break;
            default:
               ParcelReader.skipUnknownField(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         // Here time is the third argument, whereas TimedEntry in case 1 takes it first, even
         // though both read it from field 3.
         return new ItemWithCertificate(first, second, time, certificate);
      }
      case 6: {
         // Same pattern as case 0 with URL parsing; a UrlException is logged and null returned.
         String text = parcel.readString();
         Object result = null;
         try {
            result = ParsedUrl.fromString(text);
         } catch (UrlException e) {
            ErrorLogger.handle(e);
         }
         return result;
      }
      case 7: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String name = null;
         String value = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            // The nested ifs work like a switch: field 1 is the name, field 2 the value, and any
            // other number is skipped.
            if (field != 1) {
               if (field != 2) {
                  ParcelReader.skipUnknownField(header, parcel);
               } else {
                  value = ParcelReader.createString(header, parcel);
               }
            } else {
               name = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new NamedValue(name, value);
      }
      case 8: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String name = null;
         String secret = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            // Numbering starts at 2: field 2 is the name and field 3 the secret, so a field 1 is
            // skipped.
            if (field != 2) {
               if (field != 3) {
                  ParcelReader.skipUnknownField(header, parcel);
               } else {
                  secret = ParcelReader.createString(header, parcel);
               }
            } else {
               name = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new NamedSecret(name, secret);
      }
      case 9: {
         int end = ParcelReader.validateObjectHeader(parcel);
         boolean enabled = false;
         boolean active = false;
         String title = null;
         String url = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            // Field 2 is the title, 3 the url, 4 enabled and 5 active; both flags stay false when
            // absent.
            if (field != 2) {
               if (field == 3) {
                  url = ParcelReader.createString(header, parcel);
               } else if (field == 4) {
                  enabled = ParcelReader.readBoolean(header, parcel);
               } else if (field != 5) {
                  ParcelReader.skipUnknownField(header, parcel);
               } else {
                  active = ParcelReader.readBoolean(header, parcel);
               }
            } else {
               title = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         // The result is filled through its fields instead of a constructor, which lets the
         // derived uri be set after the stored ones.
         WebLinkInfo info = new WebLinkInfo();
         info.title = title;
         info.url = url;
         info.enabled = enabled;
         info.active = active;
         Uri uri = null;
         // uri is derived only from a non-empty url, so a null or "" url leaves uri null;
         // otherwise it is parsed from the same text, which keeps url and uri in step.
         if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
         }
         info.uri = uri;
         return info;
      }
      case 10: {
         int end = ParcelReader.validateObjectHeader(parcel);
         boolean flag = false;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field 1, a boolean, is kept; an empty object gives false.
            if ((char) header != 1) {
               ParcelReader.skipUnknownField(header, parcel);
            } else {
               flag = ParcelReader.readBoolean(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new BooleanFlag(flag);
      }
      case 11: {
         String text = parcel.readString();
         Object result = null;
         try {
            // Same pattern as case 0 with date parsing; a DateException is logged and null
            // returned.
            result = ParsedDate.fromString(text);
         } catch (DateException e) {
            ErrorLogger.handle(e);
         }
         return result;
      }
      case 12: {
         int end = ParcelReader.validateObjectHeader(parcel);
         ArrayList items = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != 1) {
               ParcelReader.skipUnknownField(header, parcel);
            } else {
               // Elements are rebuilt through ShortPair.CREATOR; if field 1 is absent, ItemList
               // gets null rather than an empty list.
               items = ParcelReader.createTypedList(parcel, header, ShortPair.CREATOR);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new ItemList(items);
      }
      case 13: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String name = null;
         String token = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  ParcelReader.skipUnknownField(header, parcel);
               } else {
                  token = ParcelReader.createString(header, parcel);
               }
            } else {
               name = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new NamedToken(name, token);
      }
      case 14: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int first = 0;
         int second = 0;
         String text = null;
         Account account = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            // Fields 1 and 2 are ints, 3 a string and 4 an Account, in the same order as the
            // constructor arguments.
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     if (field != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                     } else {
                        // The Account is rebuilt through the platform Account.CREATOR and cast.
                        account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                     }
                  } else {
                     text = ParcelReader.createString(header, parcel);
                  }
               } else {
                  second = ParcelReader.readInt(header, parcel);
               }
            } else {
               first = ParcelReader.readInt(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new AccountRequest(first, second, text, account);
      }
      case 15: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int versionCode = 0;
         int first = 0;
         int second = 0;
         PendingIntent intent = null;
         Bundle extras = null;
         byte[] bytes = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     if (field != 4) {
                        if (field != 5) {
                           // The version code sits at field 1000, far past the data fields 1 to 5,
                           // and defaults to 0 when absent.
                           if (field != 1000) {
                              ParcelReader.skipUnknownField(header, parcel);
                           } else {
                              versionCode = ParcelReader.readInt(header, parcel);
                           }
                        } else {
                           bytes = ParcelReader.createByteArray(header, parcel);
                        }
                     } else {
                        extras = ParcelReader.createBundle(header, parcel);
                     }
                  } else {
                     second = ParcelReader.readInt(header, parcel);
                  }
               } else {
                  // The PendingIntent in field 2 is rebuilt through the platform
                  // PendingIntent.CREATOR.
                  intent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
               }
            } else {
               first = ParcelReader.readInt(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         // The constructor order is versionCode, then fields 1, 2, 3, 4 and 5, so the field-1000
         // value comes first.
         return new PendingActionInfo(versionCode, first, intent, second, extras, bytes);
      }
      case 16: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String name = null;
         // When field 3 is absent, time defaults to -1 here, whereas the other long fields in this
         // creator default to 0.
         long time = -1L;
         int count = 0;
         boolean flag = false;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     if (field != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                     } else {
                        flag = ParcelReader.readBoolean(header, parcel);
                     }
                  } else {
                     time = ParcelReader.readLong(header, parcel);
                  }
               } else {
                  count = ParcelReader.readInt(header, parcel);
               }
            } else {
               name = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         // Arguments follow the field numbers: name 1, count 2, time 3, flag 4.
         return new TimedValue(name, count, time, flag);
      }
      case 17: {
         String text = parcel.readString();
         Object result = null;
         try {
            // Same pattern as case 0 with identifier parsing; an IdentifierException is logged and
            // null returned.
            result = ParsedIdentifier.fromString(text);
         } catch (IdentifierException e) {
            ErrorLogger.handle(e);
         }
         return result;
      }
      case 18: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int number = 0;
         String first = null;
         String second = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            // Field 2 is the int, 3 and 4 the strings; field 1 is not read and is skipped.
            if (field != 2) {
               if (field != 3) {
                  if (field != 4) {
                     ParcelReader.skipUnknownField(header, parcel);
                  } else {
                     second = ParcelReader.createString(header, parcel);
                  }
               } else {
                  first = ParcelReader.createString(header, parcel);
               }
            } else {
               number = ParcelReader.readInt(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new SignedIdentity(number, first, second);
      }
      case 19: {
         int end = ParcelReader.validateObjectHeader(parcel);
         boolean flag = false;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != 1) {
               ParcelReader.skipUnknownField(header, parcel);
            } else {
               // Same single-boolean layout as case 10 but yields FlagHolder, so the type value
               // alone decides which class comes back.
               flag = ParcelReader.readBoolean(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new FlagHolder(flag);
      }
      case 20: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String first = null;
         String second = null;
         String third = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     ParcelReader.skipUnknownField(header, parcel);
                  } else {
                     third = ParcelReader.createString(header, parcel);
                  }
               } else {
                  second = ParcelReader.createString(header, parcel);
               }
            } else {
               first = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new TriplePayload(first, second, third);
      }
      case 21: {
         // Fields 2 to 12 are read and field 1 is not; the text variables are named after their
         // field numbers.
         int end = ParcelReader.validateObjectHeader(parcel);
         boolean flag = false;
         String text2 = null;
         String text3 = null;
         String text4 = null;
         String text5 = null;
         String text6 = null;
         String text7 = null;
         String text8 = null;
         Intent intent = null;
         IBinder binder = null;
         Bundle extras = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
            case 2:
               text2 = ParcelReader.createString(header, parcel);
               break;
            case 3:
               text3 = ParcelReader.createString(header, parcel);
               break;
            case 4:
               text4 = ParcelReader.createString(header, parcel);
               break;
            case 5:
               text5 = ParcelReader.createString(header, parcel);
               break;
            case 6:
               text6 = ParcelReader.createString(header, parcel);
               break;
            case 7:
               text7 = ParcelReader.createString(header, parcel);
               break;
            case 8:
               text8 = ParcelReader.createString(header, parcel);
               break;
            case 9:
               intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
               break;
            case 10:
               // Field 10 is read as a raw IBinder instead of through a creator.
               binder = ParcelReader.readIBinder(header, parcel);
               break;
            case 11:
               flag = ParcelReader.readBoolean(header, parcel);
               break;
            case 12:
               extras = ParcelReader.createBundle(header, parcel);
               break;
            default:
               ParcelReader.skipUnknownField(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         // Arguments follow the field numbers 2 to 12, with the flag from field 11 placed before
         // the extras from field 12.
         return new ExtendedIntentInfo(text2, text3, text4, text5, text6, text7, text8, intent, binder, flag, extras);
      }
      case 22: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int number = 0;
         short first = 0;
         short second = 0;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     ParcelReader.skipUnknownField(header, parcel);
                  } else {
                     // The size is checked against 4 before the raw int is read, and the int is
                     // then narrowed to short, keeping the low 16 bits; 70000 becomes 4464.
                     ParcelReader.ensureSize(parcel, header, 4);
                     second = (short) parcel.readInt();
                  }
               } else {
                  ParcelReader.ensureSize(parcel, header, 4);
                  first = (short) parcel.readInt();
               }
            } else {
               // Field 1 stays a full int, unlike the two short fields.
               number = ParcelReader.readInt(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new ShortPair(number, first, second);
      }
      case 23: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int count = 0;
         String name = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  ParcelReader.skipUnknownField(header, parcel);
               } else {
                  // The name comes from field 1 and the count from field 2, but the constructor
                  // takes the name first.
                  count = ParcelReader.readInt(header, parcel);
               }
            } else {
               name = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new NamedCount(name, count);
      }
      case 24: {
         int end = ParcelReader.validateObjectHeader(parcel);
         Bundle bundle = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field 2 is read, as a Bundle; field 1 and others are skipped, and a missing
            // bundle gives a holder of null.
            if ((char) header != 2) {
               ParcelReader.skipUnknownField(header, parcel);
            } else {
               bundle = ParcelReader.createBundle(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new BundleHolder(bundle);
      }
      // Reads the layout writeToParcel produces: key 2, holder 3, value 4, time 5; field 1 is
      // never written and would be skipped.
      case 25: {
         int end = ParcelReader.validateObjectHeader(parcel);
         long time = 0L;
         String key = null;
         BundleHolder holder = null;
         String value = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 2) {
               if (field != 3) {
                  if (field != 4) {
                     if (field != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                     } else {
                        time = ParcelReader.readLong(header, parcel);
                     }
                  } else {
                     value = ParcelReader.createString(header, parcel);
                  }
               } else {
                  holder = (BundleHolder) ParcelReader.createParcelable(parcel, header, BundleHolder.CREATOR);
               }
            } else {
               key = ParcelReader.createString(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new TaggedEntry(key, holder, value, time);
      }
      case 26: {
         int end = ParcelReader.validateObjectHeader(parcel);
         ArrayList entries = null;
         ArrayList certificates = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  ParcelReader.skipUnknownField(header, parcel);
               } else {
                  // Field 2 holds ItemWithCertificate elements, the class case 5 builds.
                  certificates = ParcelReader.createTypedList(parcel, header, ItemWithCertificate.CREATOR);
               }
            } else {
               // Field 1 holds TimedEntry elements, the class case 1 builds; an absent list stays
               // null.
               entries = ParcelReader.createTypedList(parcel, header, TimedEntry.CREATOR);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new ListPair(entries, certificates);
      }
      case 27: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int count = 0;
         ArrayList records = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  ParcelReader.skipUnknownField(header, parcel);
               } else {
                  // The records list is field 2 but is passed first to the constructor, before the
                  // count from field 1.
                  records = ParcelReader.createTypedList(parcel, header, MixedValueRecord.CREATOR);
               }
            } else {
               count = ParcelReader.readInt(header, parcel);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new ItemBatch(records, count);
      }
      case 28: {
         int end = ParcelReader.validateObjectHeader(parcel);
         ItemList itemList = null;
         SubHolder subHolder = null;
         CertificateInfo certificateInfo = null;
         ExtraInfo extraInfo = null;
         while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     if (field != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                     } else {
                        // Each of the four fields is a nested object read through its class's
                        // CREATOR; any that are absent are passed as null.
                        extraInfo = (ExtraInfo) ParcelReader.createParcelable(parcel, header, ExtraInfo.CREATOR);
                     }
                  } else {
                     certificateInfo = (CertificateInfo) ParcelReader.createParcelable(parcel, header, CertificateInfo.CREATOR);
                  }
               } else {
                  subHolder = (SubHolder) ParcelReader.createParcelable(parcel, header, SubHolder.CREATOR);
               }
            } else {
               itemList = (ItemList) ParcelReader.createParcelable(parcel, header, ItemList.CREATOR);
            }
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new CompositeResult(itemList, subHolder, certificateInfo, extraInfo);
      }
      default: {
         // Reached by any type below 0 or above 28; every field is read and discarded, so the
         // result is always an empty EmptyResult whatever the parcel holds.
         int end = ParcelReader.validateObjectHeader(parcel);
         while (parcel.dataPosition() < end) {
            ParcelReader.skipUnknownField(parcel.readInt(), parcel);
         }
         ParcelReader.ensureAtEnd(end, parcel);
         return new EmptyResult();
      }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.type) {
      case 0:
         return new ParsedEmail[size];
      case 1:
         return new TimedEntry[size];
      case 2:
         return new PhoneAuthCredentialInfo[size];
      case 3:
         return new TokenPayload[size];
      case 4:
         // Type 4 yields a PhoneNumberParser array; its createFromParcel branch returns whatever
         // PhoneNumberParser.fromString gives back, or null on failure.
         return new PhoneNumberParser[size];
      case 5:
         return new ItemWithCertificate[size];
      case 6:
         return new ParsedUrl[size];
      case 7:
         return new NamedValue[size];
      case 8:
         return new NamedSecret[size];
      case 9:
         return new WebLinkInfo[size];
      case 10:
         return new BooleanFlag[size];
      case 11:
         return new ParsedDate[size];
      case 12:
         return new ItemList[size];
      case 13:
         return new NamedToken[size];
      case 14:
         return new AccountRequest[size];
      case 15:
         return new PendingActionInfo[size];
      case 16:
         return new TimedValue[size];
      case 17:
         return new ParsedIdentifier[size];
      case 18:
         return new SignedIdentity[size];
      case 19:
         return new FlagHolder[size];
      case 20:
         return new TriplePayload[size];
      case 21:
         return new ExtendedIntentInfo[size];
      case 22:
         return new ShortPair[size];
      case 23:
         return new NamedCount[size];
      case 24:
         return new BundleHolder[size];
      case 25:
         return new TaggedEntry[size];
      case 26:
         return new ListPair[size];
      case 27:
         return new ItemBatch[size];
      case 28:
         return new CompositeResult[size];
      default:
         // Mirrors the default of createFromParcel, so unknown types still get a usable array
         // type.
         return new EmptyResult[size];
      }
   }
}
